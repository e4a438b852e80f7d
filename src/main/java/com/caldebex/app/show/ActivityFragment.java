/*
 * Lists ShowAct entries from ShowFacade in a pull-to-refresh list and opens the tapped entry's URL
 * in WebViewActivity. initView creates the adapter, and setClickListener then attaches the item
 * listener to it, so setClickListener must run after initView. startRequest and each pull-down
 * refresh both call getShowActivity, which replaces the adapter's list on a successful result. The
 * dialog calls and the item tap cast getContext() to MainActivity, so the fragment must be hosted
 * by MainActivity or a ClassCastException follows.
 */
package com.caldebex.app.show;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.ShowAct;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.facade.ShowFacade;
import com.caldebex.widget.LinearItemDecoration;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ActivityFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    private ActivityAdapter mActivityAdapter;

    @Override
    protected void initView() {
        mActivityAdapter = new ActivityAdapter(getContext(), R.layout.item_activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mActivityAdapter);
        // Loading more is switched off, so a new request comes only from startRequest or a
        // pull-down refresh.
        mRecyclerView.setLoadingMoreEnabled(false);

        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // PULL_STATUS, REFRESH and LOADING come from BaseFragment.
                PULL_STATUS = REFRESH;
                getShowActivity();
            }

            @Override
            public void onLoadMore() {
                PULL_STATUS = LOADING;
            }
        });
    }

    /**
     * Ends both indicators, because the same request callbacks finish either kind of pull.
     */
    private void stopRefreshAndLoad() {
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }

    @Override
    protected void setClickListener() {
        super.setClickListener();
        mActivityAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // Looks up the entry in the adapter's list by the tapped position and passes its
                // activity URL under the "url" extra.
                ShowAct showActivity = mActivityAdapter.getList().get(position);
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", showActivity.getActivityUrl()));
            }
        });
    }

    @Override
    protected void startRequest() {
        getShowActivity();
    }

    private void getShowActivity() {
        Subscription subscription = ShowFacade.getInstance().showActList(getContext())
                .subscribe(new Subscriber<HttpResult<List<ShowAct>>>() {
                    @Override
                    public void onStart() {
                        ((MainActivity) getContext()).showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        // Stops the refresh animation on completion and on error alike, so a
                        // failed request does not leave the list spinning.
                        stopRefreshAndLoad();
                        ((MainActivity) getContext()).dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshAndLoad();
                        ((MainActivity) getContext()).dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<ShowAct>> result) {
                        // Any code other than HTTP_SUCCESS leaves the current list as it is and
                        // shows no message.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            mActivityAdapter.setList(result.getData());
                        }
                    }
                });
        // Keeps the subscription in mRxManager from BaseFragment, together with the fragment's
        // other requests.
        mRxManager.add(subscription);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_activity_list;
    }
}
