/*
 * Callbacks for photo, attention, praise and topic taps on trend items.
 */
package com.caldebex.app.show;

import java.util.ArrayList;

public interface OnTrendsClickListener {
    void onPhotoView(int p,ArrayList<String> urlList);
    void onAttention(int p);
    void onPraise(int p);
    void onTopicInfo(int p);
}
