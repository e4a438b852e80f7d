/*
 * Lists, twenty per page, the DreamOrders fetched for the signed-in user through
 * DreamFacade.userHelpGoods, with pull-to-refresh and load-more. Every onResume and pull-down goes
 * through initData, which resets to page 1 in REFRESH mode. Load-more advances pageNumber in
 * LOADING mode only while hasNext is true. When the reply arrives, getGoodsList reads those shared
 * paging fields to decide whether to clear the list first or to roll the page back on failure.
 * Tapping a row opens DreamOrderInfoActivity with that order's number.
 */
package com.caldebex.app.personal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.dream.DreamHelpGoodsAdapter;
import com.caldebex.app.dream.DreamOrderInfoActivity;
import com.caldebex.entity.DreamOrder;
import com.caldebex.entity.Page;
import com.caldebex.entity.User;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.widget.LinearItemDecoration;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * @ClassName: UserHelpGoodsActivity.java
 * @ClassPath: com.caldebex.app.personal.UserHelpGoodsActivity.java
 * @Description: 用户捐助的商品
 */
public class UserHelpGoodsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    private DreamHelpGoodsAdapter mGoodsAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.acrivity_dream_help_goods;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("捐助的商品");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mGoodsAdapter = new DreamHelpGoodsAdapter(getContext());
        mRecyclerView.setAdapter(mGoodsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume rebuilds the list from page 1 whenever the screen comes back
        // into view.
        initData();
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mGoodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The position indexes the adapter's own list, which getGoodsList fills.
                DreamOrder order = mGoodsAdapter.getList().get(position);
                gotoActivity(new Intent(getContext(), DreamOrderInfoActivity.class)
                        .putExtra("orderNo", order.getOrderNo()));
            }
        });

        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // hasNext comes from the last successful page; when it is false no request is made
                // and only the spinners are stopped.
                if (hasNext) {
                    PULL_STATUS = LOADING;
                    // The page is advanced before the request and stepped back on failure, e.g. a
                    // failed page 3 returns pageNumber to 2 so the next load-more asks for page 3
                    // again.
                    pageNumber++;
                    getGoodsList();
                } else {
                    stopRefreshAndLoad();
                }
            }
        });
    }

    private void initData() {
        // Sets REFRESH before the request so onNext clears the old rows rather than adding to
        // them.
        PULL_STATUS = REFRESH;
        pageNumber = 1;
        getGoodsList();
    }

    /**
     * 停止刷新布局
     */
    private void stopRefreshAndLoad() {
        // Both spinners are stopped because the caller may be either a refresh or a load-more.
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        User user = SpManager.getUser(getContext());
        // Page size is fixed at 20; pageNumber counts from 1, as set in initData.
        Map<String, Object> params = AppConstant.getPageMap(20, pageNumber);
        params.put("userId", user.getUserId());
        Subscription subscription = DreamFacade.getInstance()
                .userHelpGoods(getContext(), params)
                .subscribe(new Subscriber<HttpResult<Page<DreamOrder>>>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error each stop the spinners, so they stop whichever way
                        // the request ends.
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (PULL_STATUS == LOADING) pageNumber--;
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onNext(HttpResult<Page<DreamOrder>> result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<DreamOrder> list = result.getData().getList();
                            // Only a refresh clears the adapter's list before the new page goes
                            // in; a load-more keeps the earlier rows.
                            if (PULL_STATUS == REFRESH) {
                                mGoodsAdapter.getList().clear();
                            }
                            mGoodsAdapter.setList(list);
                            hasNext = result.getData().isHasNextPage();
                        } else if (PULL_STATUS == LOADING) {
                            pageNumber--;
                        }
                    }
                });
        mRxManager.add(subscription);
    }
}
