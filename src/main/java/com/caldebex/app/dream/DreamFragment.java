/*
 * Fragment hosted by MainActivity that lists dreams 20 at a time, with pull-to-refresh and
 * load-more, and opens DreamInfoActivity for a tapped row. It casts getContext() to MainActivity
 * to show and dismiss the loading dialog and to navigate, so it only works inside that activity.
 * Paging state is inherited. Refresh and load-more set PULL_STATUS and pageNumber before calling
 * getDreamList, and the callbacks use them to clear or append rows and to roll the page back when
 * a load-more fails.
 */
package com.caldebex.app.dream;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Dream;
import com.caldebex.entity.Page;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.widget.LinearItemDecoration;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 梦想列表
 */

public class DreamFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;

    /**
     * Created in initView. setClickListener dereferences it, so it relies on initView having run
     * first.
     */
    private DreamAdapter mDreamAdapter;

    @Override
    protected void initView() {
        mTvTitle.setText("搭秀圆梦");
        mDreamAdapter = new DreamAdapter(getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mDreamAdapter);
        // The first load runs only after the adapter is attached, since the response handler
        // writes into mDreamAdapter.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        ((MainActivity) getContext()).showNetDialog();
        // Page 1 together with REFRESH makes onNext replace the adapter's rows instead of
        // appending to them.
        pageNumber = 1;
        PULL_STATUS = REFRESH;
        getDreamList();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dream;
    }

    /**
     * 设置点击监听
     */
    @Override
    protected void setClickListener() {
        mDreamAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The position comes from the adapter's click callback and indexes its live list.
                // The dream's key is passed under the "dreamNo" extra.
                Dream dream = mDreamAdapter.getList().get(position);
                ((MainActivity) getContext()).gotoActivity(
                        new Intent(getContext(), DreamInfoActivity.class).putExtra("dreamNo", dream.getDreamNo()));
            }
        });

        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // With no further page, no request is made; only the indicators are stopped.
                if (hasNext) {
                    // The status is set before the page is bumped so the callbacks know to roll
                    // back on failure. For example, a load-more after page 1 requests page 2, and
                    // an error sets pageNumber back to 1.
                    PULL_STATUS = LOADING;
                    pageNumber = pageNumber + 1;
                    getDreamList();
                } else {
                    stopRefreshAndLoad();
                }
            }
        });
    }


    /**
     * 停止刷新
     */
    private void stopRefreshAndLoad() {
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }


    /**
     * 获取梦想列表
     */
    private void getDreamList() {
        // Requests 20 dreams per page for the current pageNumber, with no other filter.
        Map<String, Object> map = AppConstant.getPageMap(20, pageNumber);
        Subscription subscription = DreamFacade.getInstance().dreamList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Page<Dream>>>() {
                    @Override
                    public void onCompleted() {
                        ((MainActivity) getContext()).dismissNetDialog();
                        // onCompleted and onError both close the dialog and stop the indicators,
                        // so the UI is released on either outcome.
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainActivity) getContext()).dismissNetDialog();
                        stopRefreshAndLoad();
                        // A failed load-more takes back its page, so the next one asks for it again.
                        if (PULL_STATUS == LOADING) pageNumber--;
                    }

                    @Override
                    public void onNext(HttpResult<Page<Dream>> pageHttpResult) {
                        // Code 0 means success. Any other code leaves the list and hasNext as they
                        // were, and a load-more takes back its page.
                        if (pageHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<Dream> list = pageHttpResult.getData().getList();
                            if (PULL_STATUS == REFRESH) {
                                // Clears only on refresh; a load-more appends below the rows
                                // already shown.
                                mDreamAdapter.getList().clear();
                            }
                            mDreamAdapter.setList(list);
                            // hasNext changes only on a successful response, and it decides
                            // whether the next load-more sends a request.
                            hasNext = pageHttpResult.getData().isHasNextPage();

                        } else if (PULL_STATUS == LOADING) {
                            pageNumber--;
                        }
                    }
                });

        mRxManager.add(subscription);
    }

}
