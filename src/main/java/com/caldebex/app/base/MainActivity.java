/*
 * Home screen with a five-tab bottom bar that swaps fragments inside the content FrameLayout. A
 * click on each tab layout maps to an index from 0 to 4. setChoiceItem then resets every tab,
 * hides every fragment created so far, highlights the chosen tab, and either adds its fragment the
 * first time or shows the existing one, all in one transaction. Fragments are created lazily and
 * kept afterwards, so switching back keeps their state. initView takes up fragments restored by
 * the fragment manager before it selects tab 0.
 */
package com.caldebex.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.dream.DreamFragment;
import com.caldebex.app.goods.GoodsFragment;
import com.caldebex.app.main.IndexFragment;
import com.caldebex.app.personal.PersonFragment;
import com.caldebex.app.show.ShowFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each tab is an icon, a label and a clickable layout, all bound in BaseActivity.onCreate
     * before initView and setClickListener run.
     */
    @BindView(R.id.iv_index)
    ImageView mIvIndex;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.index_layout)
    LinearLayout mIndexLayout;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.category_layout)
    LinearLayout mCategoryLayout;
    @BindView(R.id.iv_task)
    ImageView mIvTask;
    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.task_layout)
    LinearLayout mTaskLayout;
    @BindView(R.id.iv_show)
    ImageView mIvShow;
    @BindView(R.id.tv_show)
    TextView mTvShow;
    @BindView(R.id.show_layout)
    LinearLayout mShowLayout;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.mine_layout)
    LinearLayout mMineLayout;
    @BindView(R.id.content)
    FrameLayout mContent;
    /**
     * Each tab fragment stays null until its tab is first chosen or it is recovered after
     * recreation; hideFragments and setChoiceItem take null to mean not yet added.
     */
    private FragmentManager fragmentManager;
    private IndexFragment mIndexFragment;
    private GoodsFragment mGoodsFragment;
    private DreamFragment mDreamFragment;
    private ShowFragment mShowFragment;
    private PersonFragment mPersonFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.show_main_lay;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has put back the tabs it saved; they are taken up here so
        // that no tab is added a second time.
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Fragments of any other type are ignored.
            if (fragment instanceof IndexFragment) {
                mIndexFragment = (IndexFragment) fragment;
            } else if (fragment instanceof GoodsFragment) {
                mGoodsFragment = (GoodsFragment) fragment;
            } else if (fragment instanceof DreamFragment) {
                mDreamFragment = (DreamFragment) fragment;
            } else if (fragment instanceof ShowFragment) {
                mShowFragment = (ShowFragment) fragment;
            } else if (fragment instanceof PersonFragment) {
                mPersonFragment = (PersonFragment) fragment;
            }
        }
        // Tab 0 is selected on every creation, so after recreation the restored tabs are hidden
        // and the home tab is shown, whichever tab was open before.
        setChoiceItem(0);
    }

    @Override
    protected void setClickListener() {
        mIndexLayout.setOnClickListener(this);
        mCategoryLayout.setOnClickListener(this);
        mTaskLayout.setOnClickListener(this);
        mShowLayout.setOnClickListener(this);
        mMineLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the five tab layouts fall through and change nothing.
        switch (v.getId()) {
            case R.id.index_layout:
                setChoiceItem(0);
                break;
            case R.id.category_layout:
                setChoiceItem(1);
                break;
            case R.id.task_layout:
                setChoiceItem(2);
                break;
            case R.id.show_layout:
                setChoiceItem(3);
                break;
            case R.id.mine_layout:
                setChoiceItem(4);
                break;
        }
    }

    /**
     * Example: from the home tab, the first tap on category hides IndexFragment, adds a new
     * GoodsFragment and turns the category tab red; a later tap hides both and shows GoodsFragment
     * again. An index outside 0–4 leaves every tab reset and every fragment hidden.
     */
    public void setChoiceItem(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every tab is reset first, so only the one chosen below ends up red.
        clearChoice();
        // A transaction runs its operations in order, so the show queued below for an existing
        // fragment overrides the hide queued here.
        hideFragments(transaction);
        switch (index) {
            case 0:
                mTvIndex.setTextColor(getContext().getResources().getColor(R.color.red));
                mIvIndex.setImageResource(R.mipmap.index_p);
                // A fragment is added only once per tab; later selections reuse the instance
                // instead of stacking another fragment in the container.
                if (mIndexFragment == null) {
                    mIndexFragment = new IndexFragment();
                    transaction.add(R.id.content, mIndexFragment);
                } else {
                    transaction.show(mIndexFragment);
                }
                break;
            case 1:
                mTvCategory.setTextColor(getContext().getResources().getColor(R.color.red));
                mIvCategory.setImageResource(R.mipmap.goods_p);
                if (mGoodsFragment == null) {
                    mGoodsFragment = new GoodsFragment();
                    transaction.add(R.id.content, mGoodsFragment);
                } else {
                    transaction.show(mGoodsFragment);
                }
                break;
            case 2:
                mTvTask.setTextColor(getContext().getResources().getColor(R.color.red));
                mIvTask.setImageResource(R.mipmap.yuanmeng_p);
                if (mDreamFragment == null) {
                    mDreamFragment = new DreamFragment();
                    transaction.add(R.id.content, mDreamFragment);
                } else {
                    transaction.show(mDreamFragment);
                }
                break;
            case 3:
                mTvShow.setTextColor(getContext().getResources().getColor(R.color.red));
                mIvShow.setImageResource(R.mipmap.show_p);
                if (mShowFragment == null) {
                    mShowFragment = new ShowFragment();
                    transaction.add(R.id.content, mShowFragment);
                } else {
                    transaction.show(mShowFragment);
                }
                break;
            case 4:
                mTvMine.setTextColor(getContext().getResources().getColor(R.color.red));
                mIvMine.setImageResource(R.mipmap.mine_p);
                if (mPersonFragment == null) {
                    mPersonFragment = new PersonFragment();
                    transaction.add(R.id.content, mPersonFragment);
                } else {
                    transaction.show(mPersonFragment);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it immediately.
        transaction.commit();
    }

    /**
     * 清除选择
     */
    private void clearChoice() {
        // Each tab goes back to the text_dark colour and its unselected icon, which setChoiceItem
        // relies on before it highlights one.
        mTvIndex.setTextColor(getContext().getResources().getColor(R.color.text_dark));
        mIvIndex.setImageResource(R.mipmap.index_n);
        mTvCategory.setTextColor(getContext().getResources().getColor(R.color.text_dark));
        mIvCategory.setImageResource(R.mipmap.goods_n);
        mTvTask.setTextColor(getContext().getResources().getColor(R.color.text_dark));
        mIvTask.setImageResource(R.mipmap.yuanmeng_n);
        mTvShow.setTextColor(getContext().getResources().getColor(R.color.text_dark));
        mIvShow.setImageResource(R.mipmap.show_n);
        mTvMine.setTextColor(getContext().getResources().getColor(R.color.text_dark));
        mIvMine.setImageResource(R.mipmap.mine_n);
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs whose fragment has not been created yet.
        if (mIndexFragment != null) {
            transaction.hide(mIndexFragment);
        }

        if (mGoodsFragment != null) {
            transaction.hide(mGoodsFragment);
        }

        if (mDreamFragment != null) {
            transaction.hide(mDreamFragment);
        }

        if (mShowFragment != null) {
            transaction.hide(mShowFragment);
        }
        if (mPersonFragment != null) {
            transaction.hide(mPersonFragment);
        }
    }
}
