/*
 * Shows a paged, pull-to-refresh list of DreamOrder entries for the dreamNo passed in the starting
 * Intent, and opens the order detail screen when a row is tapped. initView sets up the list and
 * starts the first load. Refresh and load-more both go through getGoodsList, which asks
 * DreamFacade for a 20-row page and merges the result into the adapter. PULL_STATUS, pageNumber
 * and hasNext are inherited fields shared by the steps: the pull handlers set them before each
 * request, and the subscriber reads them to decide whether to clear the rows or give back a page.
 */
package com.caldebex.app.dream;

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
import com.caldebex.entity.DreamOrder;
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

public class DreamHelpGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    private DreamHelpGoodsAdapter mGoodsAdapter;
    /**
     * Read once from the "dreamNo" Intent extra in initView and sent with every page request.
     */
    private String dreamNo;

    @Override
    protected void initView() {
        mTvTitle.setText("圆梦进展");
        dreamNo = getIntent().getStringExtra("dreamNo");
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        // setClickListener calls mGoodsAdapter directly, so the adapter must be created here
        // before that method runs.
        mGoodsAdapter = new DreamHelpGoodsAdapter(getContext());
        mRecyclerView.setAdapter(mGoodsAdapter);
        // Starts loading page 1 as soon as the list is attached.
        initData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.acrivity_dream_help_goods;
    }

    @Override
    protected void setClickListener() {
        mGoodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The position indexes the adapter's own list, so the tapped row's order number is
                // passed to DreamOrderInfoActivity under "orderNo".
                DreamOrder entity = mGoodsAdapter.getList().get(position);
                gotoActivity(new Intent(getContext(), DreamOrderInfoActivity.class)
                        .putExtra("orderNo", entity.getOrderNo()));
            }
        });
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // hasNext comes from the last successful page. When it is false, only the
                // indicators close and no request is made.
                if (hasNext) {
                    PULL_STATUS = LOADING;
                    // The page number goes up before the request; onError or a non-success code
                    // brings it back down.
                    pageNumber++;
                    getGoodsList();
                } else {
                    stopRefreshAndLoad();
                }
            }
        });
    }

    /**
     * Resets to page 1 in REFRESH mode, so the next successful response clears the old rows before
     * adding the new ones.
     */
    private void initData() {
        PULL_STATUS = REFRESH;
        pageNumber = 1;
        getGoodsList();
    }

    /**
     * Closes both indicators whichever one is active, so callers don't need to know which pull
     * started the request.
     */
    private void stopRefreshAndLoad() {
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }

    private void getGoodsList() {
        // Requests 20 rows at the current pageNumber. For example, the third load-more after a
        // refresh asks for page 4.
        Map<String, Object> map = AppConstant.getPageMap(20, pageNumber);
        map.put("dreamNo", dreamNo);
        Subscription subscription = DreamFacade.getInstance().dreamHelpGoods(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Page<DreamOrder>>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext when the request finishes normally, so the rows are
                        // updated before the spinner stops.
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshAndLoad();
                        // A failed load-more takes back its page, so the next one asks for it again.
                        if (PULL_STATUS == LOADING) pageNumber--;
                    }

                    @Override
                    public void onNext(HttpResult<Page<DreamOrder>> httpResult) {
                        // Only code 0 changes the rows or hasNext. Any other code leaves both as
                        // they were, a load-more takes back its page, and the indicators still
                        // close in onCompleted.
                        if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<DreamOrder> list = httpResult.getData().getList();
                            if (PULL_STATUS == REFRESH) {
                                // A refresh replaces the rows by clearing them first, because
                                // setList only appends. A load-more keeps the existing rows.
                                mGoodsAdapter.getList().clear();
                            }
                            mGoodsAdapter.setList(list);
                            // Updated only on success, so after a failure load-more relies on the
                            // last known value.
                            hasNext = httpResult.getData().isHasNextPage();
                        } else if (PULL_STATUS == LOADING) {
                            pageNumber--;
                        }
                    }
                });
        // Stored in mRxManager together with the activity's other subscriptions.
        mRxManager.add(subscription);
    }
}
