/*
 * setChoiceItem is the only switch between the two pages. It colours the chosen tab red and the
 * other dark. Then, in one transaction, it hides the other page and either adds the chosen one to
 * show_content on first use or shows it again. The two page fields double as flags that a page has
 * been added. initView selects the trends page only while no page exists, and the tab listeners
 * call setChoiceItem with 0 or 1.
 */
package com.caldebex.app.show;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;

/**
 * The show tab: trends (动态) and activities (活动) as two child pages under a tab header. Each
 * page is added on first selection and then shown or hidden, so both keep their state.
 */
public class ShowFragment extends BaseFragment {

    private TextView mTvTrends;
    private TextView mTvActivity;
    /**
     * Null until that page is first chosen. Non-null means it has been added to the child fragment
     * manager.
     */
    private ShowTrendsFragment mShowTrendsFragment;
    private ActivityFragment mActivityFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_show;
    }

    @Override
    protected void initView() {
        mTvTrends = rootView.findViewById(R.id.tv_trends);
        mTvActivity = rootView.findViewById(R.id.tv_activity);
        // initView runs again if the view is recreated; the pages are added only once.
        if (mShowTrendsFragment == null) {
            setChoiceItem(0);
        }
    }

    @Override
    protected void setClickListener() {
        mTvTrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceItem(0);
            }
        });
        mTvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChoiceItem(1);
            }
        });
    }

    /**
     * Index 0 selects trends, and any other value selects activities.
     */
    private void setChoiceItem(int index) {
        int red = getResources().getColor(R.color.red);
        int dark = getResources().getColor(R.color.text_dark);
        mTvTrends.setTextColor(index == 0 ? red : dark);
        mTvActivity.setTextColor(index == 1 ? red : dark);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (index == 0) {
            // Checked because on the first call the activity page hasn't been created yet.
            if (mActivityFragment != null) {
                transaction.hide(mActivityFragment);
            }
            if (mShowTrendsFragment == null) {
                mShowTrendsFragment = new ShowTrendsFragment();
                // The page is added, not replaced, so the other page stays attached and keeps its
                // state while hidden.
                transaction.add(R.id.show_content, mShowTrendsFragment);
            } else {
                transaction.show(mShowTrendsFragment);
            }
        } else {
            if (mShowTrendsFragment != null) {
                transaction.hide(mShowTrendsFragment);
            }
            if (mActivityFragment == null) {
                mActivityFragment = new ActivityFragment();
                transaction.add(R.id.show_content, mActivityFragment);
            } else {
                transaction.show(mActivityFragment);
            }
        }
        // The commit is scheduled rather than run at once, so the pages change on a later pass of
        // the main thread.
        transaction.commit();
    }
}
