/*
 * Fragment counterpart of BaseActivity: onCreateView reads the screen metrics, inflates the layout
 * once per instance, binds views and creates a new RxManager, then calls initToolbar, initView,
 * setClickListener and startRequest in that order. onDestroyView unbinds and clears the
 * subscriptions, but rootView outlives it, so the next onCreateView reuses the same view and runs
 * all four hooks again.
 */
package com.caldebex.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caldebex.manager.RxManager;

public abstract class BaseFragment extends Fragment{
    protected float m_density;
    protected int mScreenWidth = 720;
    protected int mScreenHeight = 1280;
    protected View rootView;
    protected Context mContext;
    protected RxManager mRxManager;
    protected Unbinder unbind;
    protected int pageNumber = 1;
    protected int pageSize = 20;
    protected int PULL_STATUS = 0;
    /**
     * REFRESH is 1 and LOADING is 2, both derived from PULL_STATUS's starting value of 0.
     */
    protected int REFRESH = PULL_STATUS + 1;
    protected int LOADING = REFRESH + 1;
    protected boolean hasNext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        m_density = getResources().getDisplayMetrics().density;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // rootView is kept across view destruction, so a fragment coming back from the back stack
        // skips inflation; attachToRoot is false because the fragment manager adds the view to the
        // container itself.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        unbind = ButterKnife.bind(this, rootView);
        mRxManager = new RxManager();
        initToolbar();
        initView();
        setClickListener();
        startRequest();
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected void initToolbar() {
    }

    protected abstract void initView();

    protected void setClickListener() {
    }

    protected void startRequest() {
    }

    @Override
    public Context getContext() {
        // The host activity, which is null before attach and after detach.
        return getActivity();
    }

    protected void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
        mRxManager.clear();
    }
}
