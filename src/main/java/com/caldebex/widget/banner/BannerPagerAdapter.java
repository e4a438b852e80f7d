/*
 * Uses the data list only for its size. setView builds each page, and instantiateItem adds a click
 * handler and puts the page in the container. The page view itself is the key that ViewPager
 * passes back to isViewFromObject and destroyItem.
 */
package com.caldebex.widget.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a Banner: one page per data item, built by setView(position). A tap on a page gives
 * its data index to the onItemClickListener.
 */
public abstract class BannerPagerAdapter extends PagerAdapter {
    private List<?> mData = new ArrayList<>();
    onItemClickListener mOnItemClickListener;

    public void setData(List<?> data) {
        // The list is stored as given, not copied. The pager sees a new count only after
        // notifyDataSetChanged.
        mData = data;
    }

    public abstract View setView(int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = setView(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after the page was built
                // still gets the click.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface onItemClickListener {
        void onClick(int position);
    }
}
