/*
 * Supplies banner pages from a list of image URLs. setData stores the list in the
 * BannerPagerAdapter base and locally, and setView inflates one page layout and loads the URL at
 * that position into its ImageView, so setData must come before setView.
 */
package com.caldebex.app.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.caldebex.R;
import com.caldebex.widget.ImageLoaderUtils;
import com.caldebex.widget.banner.BannerPagerAdapter;

import java.util.List;

public class AdapterDemo extends BannerPagerAdapter {
    private Context mContext;
    private List<String> data;

    public AdapterDemo(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        this.data = data;

    }

    @Override
    public View setView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.test, null);
        ImageView iv = v.findViewById(R.id.iv);
        ImageLoaderUtils.displayPhoto(iv,data.get(position));
        return v;
    }
}
