/*
 * Wraps a ViewPager together with a dot row built from the adapter's page count. A page-change
 * listener keeps the selected dot in step with the pager. Auto play is a Runnable on a Handler
 * that advances one page and reposts itself. mAutoPlay remembers the request, so the timer is
 * removed on detach and posted again on attach. The click listener is stored here and copied into
 * the adapter, so setAdapter and setOnItemClickListener work in either order.
 */
package com.caldebex.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A carousel: a ViewPager of the adapter's pages with a row of dots at the bottom. Auto play moves
 * to the next page every few seconds and wraps to the first; it pauses while detached.
 */
public class Banner extends FrameLayout {
    private static final long PLAY_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mDotLayout;
    private BannerPagerAdapter mAdapter;
    private BannerPagerAdapter.onItemClickListener mOnItemClickListener;
    private int mDotNormal;
    private int mDotSelected;
    private boolean mAutoPlay;
    /**
     * Uses the looper of the thread that builds the view, normally the main thread, so page
     * changes run there.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                // For example, with 4 pages and page 3 showing, (3 + 1) % 4 gives 0, which wraps
                // to the first page. With one page or none the pager is left alone, but the task
                // still reposts.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            mHandler.postDelayed(this, PLAY_DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotLayout = new LinearLayout(context);
        // 8 dp converted to pixels; at density 2.0 this is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mDotLayout.setPadding(padding, padding, padding, padding);
        addView(mDotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /**
     * A Gravity value for the dot row, e.g. 1 (Gravity.CENTER_HORIZONTAL) centres the dots.
     */
    public Banner setDotGravity(int gravity) {
        mDotLayout.setGravity(gravity | Gravity.CENTER_VERTICAL);
        return this;
    }

    /**
     * These are drawable resource ids. Set them before setAdapter, because dots are drawn only in
     * setAdapter and on a page change.
     */
    public Banner setDot(int normalRes, int selectedRes) {
        mDotNormal = normalRes;
        mDotSelected = selectedRes;
        return this;
    }

    public Banner setAdapter(BannerPagerAdapter adapter) {
        mAdapter = adapter;
        mAdapter.mOnItemClickListener = mOnItemClickListener;
        mViewPager.setAdapter(adapter);
        // Rebuilds one dot per page on every call, so the dot count matches the new adapter.
        mDotLayout.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            mDotLayout.addView(dot, params);
        }
        // No page-change callback fires for the initial page, so the current dot is marked here.
        updateDots(mViewPager.getCurrentItem());
        return this;
    }

    public Banner setOnItemClickListener(BannerPagerAdapter.onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        if (mAdapter != null) {
            mAdapter.mOnItemClickListener = onItemClickListener;
        }
        return this;
    }

    /**
     * Restarts the timer, so calling it again never runs two timers.
     */
    public Banner startAutoPlay() {
        mAutoPlay = true;
        mHandler.removeCallbacks(mPlayTask);
        mHandler.postDelayed(mPlayTask, PLAY_DELAY);
        return this;
    }

    private void updateDots(int selected) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            ((ImageView) mDotLayout.getChildAt(i)).setImageResource(i == selected ? mDotSelected : mDotNormal);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching resumes the timer only if auto play was requested, since detaching removed the
        // pending task.
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending task stops paging while the view is off screen and keeps the
        // Handler from holding the view.
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
