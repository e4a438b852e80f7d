/*
 * Shows a vertical list with a LinearItemDecoration divider, backed by a DreamAdapter built from
 * the fragment's context; no data is handed to the adapter here.
 */
package com.caldebex.app.show;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;
import com.caldebex.app.dream.DreamAdapter;
import com.caldebex.widget.LinearItemDecoration;

/**
 * @describe 达人音乐梦想
 */

public class UserDreamFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private DreamAdapter mDreamAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_dream;
    }

    /**
     * Nothing to wire, since the list rows get no listeners here.
     */
    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initView() {

        mDreamAdapter = new DreamAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mDreamAdapter);
    }
}
