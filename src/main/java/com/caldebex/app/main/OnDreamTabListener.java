/*
 * Callbacks for the three dream entry taps on the home screen.
 */
package com.caldebex.app.main;

public interface OnDreamTabListener {
    void onPublic();
    void onDreamList();
    void onDreamTrends();
}
