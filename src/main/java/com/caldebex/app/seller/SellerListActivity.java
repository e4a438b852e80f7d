/*
 * Shows a list of sellers that can be sorted by three tabs, and opens a seller's detail screen
 * when a row's button is tapped. initView() builds a vlayout RecyclerView holding one
 * SellerListAdapter and marks tab 0, and startRequest() then loads the list through sellerList().
 * A tab click goes through checkTab(), which sets the shared sort field, and then reloads; a
 * successful reply replaces the adapter's rows. setClickListener() uses sellerListAdapter, so it
 * needs initView() to have run first.
 */
package com.caldebex.app.seller;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Page;
import com.caldebex.entity.Seller;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.util.DataUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellerListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.et_search_name)
    EditText mEtSearchName;
    @BindView(R.id.cart_layout)
    LinearLayout mCartLayout;
    @BindView(R.id.tv_default)
    TextView mTvDefault;
    @BindView(R.id.iv_dafault)
    View mIvDefault;
    @BindView(R.id.default_layout)
    LinearLayout mDefaultLayout;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.iv_sales)
    View mIvSales;
    @BindView(R.id.sales_layout)
    LinearLayout mSalesLayout;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.iv_praise)
    View mIvPraise;
    @BindView(R.id.praise_layout)
    LinearLayout mPraiseLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Created in initView(); both the item click listener and sellerList()'s reply handler work on
     * its live list.
     */
    SellerListAdapter sellerListAdapter;

    /**
     * Sent unchanged as the searchName parameter of every list request.
     */
    private String searchName = "";

    /**
     * Sort code sent with each request: 0, 1 or 2 for the default, sales or praise tab, as set by
     * checkTab().
     */
    private int sort;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_seller_list;
    }

    @Override
    protected void initView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // setDividerHeight works in pixels, so the 10 is converted through DataUtils.dp2px to give
        // the gap between seller rows.
        linearLayoutHelper.setDividerHeight(DataUtils.dp2px(getContext(), 10));
        sellerListAdapter = new SellerListAdapter(getContext(), linearLayoutHelper, R.layout.item_seller);
        adapters.add(sellerListAdapter);
        // The DelegateAdapter is built on the same VirtualLayoutManager that the RecyclerView
        // uses, so the manager can place each sub-adapter's rows with that adapter's LayoutHelper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
        // Marks the default tab and sets sort to 0 without loading; the first request comes from
        // startRequest().
        checkTab(0);

    }

    @Override
    protected void setClickListener() {

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDefaultLayout.setOnClickListener(this);
        mSalesLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);


        // Row taps arrive here as adapter positions from SellerListAdapter's button listener.
        sellerListAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // position indexes the adapter's own list, the one whose rows are on screen, so it
                // picks the tapped seller.
                Seller seller = sellerListAdapter.getList().get(position);
                // Only the seller number goes along, under the extra key "sellerNo".
                gotoActivity(new Intent(getContext(), SellerInfoActivity.class)
                        .putExtra("sellerNo", seller.getSellerNo()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the three tab layouts send their clicks here.
        switch (v.getId()) {
            case R.id.default_layout:
                checkTab(0);
                break;
            case R.id.sales_layout:
                checkTab(1);
                break;
            case R.id.praise_layout:
                checkTab(2);
                break;
        }
        // A tap on a tab loads the list again in the new order.
        sellerList();
    }


    /**
     * Moves the marker to one tab and records its sort code. For example, checkTab(1) hides all
     * three indicators, shows mIvSales and sets sort to 1, so the next sellerList() sends sort=1.
     * A pos outside 0 to 2 leaves every indicator hidden and sort unchanged.
     */
    private void checkTab(int pos) {
        // Hiding all three first leaves exactly one indicator visible after a valid pos.
        clearTab();
        switch (pos) {
            case 0:
                mIvDefault.setVisibility(View.VISIBLE);
                sort = 0;
                break;
            case 1:
                mIvSales.setVisibility(View.VISIBLE);
                sort = 1;
                break;
            case 2:
                mIvPraise.setVisibility(View.VISIBLE);
                sort = 2;
                break;
        }
    }

    private void clearTab() {
        // INVISIBLE keeps each indicator's space in the layout, so the tabs do not shift when the
        // marker moves.
        mIvDefault.setVisibility(View.INVISIBLE);
        mIvSales.setVisibility(View.INVISIBLE);
        mIvPraise.setVisibility(View.INVISIBLE);

    }


    @Override
    protected void startRequest() {
        // Runs the base class's request work, then loads the seller list for the current sort.
        super.startRequest();
        sellerList();
    }

    /**
     * 店铺列表
     */
    private void sellerList() {
        // The paging arguments are fixed, so every call reloads from the start instead of fetching
        // a further page.
        Map<String, Object> paraMap = AppConstant.getPageMap(20, 1);
        paraMap.put("searchName", searchName);
        paraMap.put("sort", sort);

        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // adapter and the toast may be touched.
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .sellerList(paraMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Page<Seller>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only shows a toast and leaves the rows already shown in place.
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<Page<Seller>> httpResult) {
                        // A reply with any other code changes nothing on screen.
                        if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<Seller> list = httpResult.getData().getList();
                            // setList() appends, so the sellers shown so far are cleared first:
                            // this first page replaces them.
                            sellerListAdapter.getList().clear();
                            sellerListAdapter.setList(list);

                        }

                    }
                });
        // The subscription is handed to mRxManager from the base class, along with the activity's
        // other requests.
        mRxManager.add(subscription);

    }


}
