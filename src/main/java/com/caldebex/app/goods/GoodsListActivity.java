/*
 * Shows goods two to a row and fetches them a page of 20 at a time. Each request carries the
 * category, seller and search filters from the launching intent, plus a sort chosen from three
 * tabs. The first load, a pull-down and a tab tap all go through initData and restart at page 1;
 * load-more moves pageNumber forward while the last reply said a next page exists. goodsList
 * builds the request, and its subscriber writes the reply into the adapter. The pull listener and
 * the subscriber share the inherited PULL_STATUS, pageNumber and hasNext fields, so each request's
 * mode has to be set before goodsList is called.
 */
package com.caldebex.app.goods;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.dream.GoodsAdapter;
import com.caldebex.entity.Goods;
import com.caldebex.entity.Page;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.GridItemDecoration;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Grid of goods, optionally filtered by the category, seller and search keyword passed in the
 * intent, with paged pull-to-refresh and load-more.
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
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
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Sort code sent with every request: 0, 1 or 2. It starts at 0 and only checkTab changes it.
     */
    private int sort = 0;
    private GoodsAdapter goodsAdapter;
    /**
     * initView overwrites these empty defaults with getStringExtra, which returns null for an
     * extra the intent lacks, so these fields can reach the request map as null.
     */
    private String cateNo = "";
    private String sellerNo = "";
    private String cateName = "";
    private String searchName = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initView() {
        cateName = getIntent().getStringExtra("cateName");
        sellerNo = getIntent().getStringExtra("sellerNo");
        cateNo = getIntent().getStringExtra("cateNo");
        searchName = getIntent().getStringExtra("searchName");
        // The title is set from cateName first and then replaced by a fixed label when
        // DataUtils.isEmpty finds cateName empty.
        mTvTitle.setText(cateName);
        if(DataUtils.isEmpty(cateName))
            mTvTitle.setText("商品");
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        mRecyclerView.setLayoutManager(manager);
        int color = getResources().getColor(R.color.bg_color);
        mRecyclerView.addItemDecoration(new GridItemDecoration(getContext(),10,color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                // With two columns, position % 2 picks the column. Even positions set the flags at
                // indices 2 and 3, and odd positions set 0 and 3; for example, position 5 gives
                // {true, false, false, true}. GridItemDecoration decides what each index and the
                // spacing of 10 mean.
                boolean[] items = new boolean[]{false,false,false,false};
                switch(position % 2){
                    case 0:
                        items[2] = true;
                        items[3] = true;
                        break;
                    case 1:
                        items[0] = true;
                        items[3] = true;
                        break;
                }
                return items;
            }

        });
        goodsAdapter = new GoodsAdapter(getContext());
        mRecyclerView.setAdapter(goodsAdapter);
        // The first request goes out before checkTab(0), which works because sort already starts
        // at 0; here checkTab only shows the default tab's indicator.
        initData();
        checkTab(0);
    }

    private void initData(){
        // Each reload path passes through here. It resets to page 1 and REFRESH mode so that
        // onNext clears the old rows before adding the new ones.
        showNetDialog();
        pageNumber = 1;
        PULL_STATUS = REFRESH;
        goodsList();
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
        goodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The position indexes the adapter's current list, and the chosen item's goodsNo
                // is passed to the detail screen under the same key.
                final Goods goods = goodsAdapter.getList().get(position);
                gotoActivity(new Intent(getContext(),GoodsInfoActivity.class).putExtra("goodsNo",goods.getGoodsNo()));
            }
        });
        mCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(),GoodsCartActivity.class));
            }
        });
        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                if(hasNext){
                    PULL_STATUS = LOADING;
                    // pageNumber grows here and is rolled back if the page fails, so the second
                    // load-more after a refresh asks for page 3.
                    pageNumber++;
                    goodsList();
                }else {
                    // With no next page, only the spinners are stopped and no request is sent.
                    stopRefreshAndLoad();
                }
            }
        });
    }

    private void stopRefreshAndLoad(){
        // Both indicators are stopped, since the caller may be ending either a refresh or a
        // load-more.
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // Only the three sort layouts use this listener. A tap on any of them reloads from page 1,
        // even a tap on the tab already selected.
        switch (v.getId()){
            case R.id.default_layout:checkTab(0);break;
            case R.id.sales_layout:checkTab(1);break;
            case R.id.praise_layout:checkTab(2);break;
        }
        initData();
    }

    private void checkTab(int position){
        // All three indicators are hidden first, so after a position of 0 to 2 exactly one of them
        // is visible.
        clearTab();
        switch (position){
            // Changing tab updates the indicator and sort; a tap on a tab then reloads the list
            // from page 1 with the new sort.
            case 0:mIvDefault.setVisibility(View.VISIBLE);sort = 0;break;
            case 1:mIvSales.setVisibility(View.VISIBLE);sort = 1;break;
            case 2:mIvPraise.setVisibility(View.VISIBLE);sort = 2;break;
        }
    }

    private void clearTab(){
        mIvDefault.setVisibility(View.INVISIBLE);
        mIvSales.setVisibility(View.INVISIBLE);
        mIvPraise.setVisibility(View.INVISIBLE);
    }

    private void goodsList() {
        // The page size is fixed at 20, and the filters and sort are added on top of the paging
        // entries from AppConstant.
        Map<String, Object> map = AppConstant.getPageMap(20, pageNumber);
        map.put("cateNo",cateNo);
        map.put("sellerNo",sellerNo);
        map.put("searchName",searchName);
        map.put("sort",sort);
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // adapter and views are touched.
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .goodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Page<Goods>>>() {
                    @Override
                    public void onCompleted() {
                        // Both ways the stream can end close the dialog and the pull indicators,
                        // so neither one is left spinning.
                        dismissNetDialog();
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a load-more moved pageNumber forward, so only a load-more is rolled
                        // back; a refresh stays at page 1.
                        if (PULL_STATUS == LOADING) pageNumber--;
                        dismissNetDialog();
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onNext(HttpResult<Page<Goods>> p) {
                        // A non-zero code leaves the list and hasNext unchanged, and takes back a
                        // load-more's page.
                        if (p.getCode() == HttpConstant.HTTP_SUCCESS) {
                            final List<Goods> list = p.getData().getList();
                            if(PULL_STATUS ==REFRESH){
                                // Clearing in REFRESH mode makes page 1 replace whatever was shown
                                // before, for example after a tab change.
                                goodsAdapter.getList().clear();
                            }
                            goodsAdapter.setList(list);
                            // This value gates the next onLoadMore.
                            hasNext = p.getData().isHasNextPage();
                        } else if (PULL_STATUS == LOADING) {
                            pageNumber--;
                        }
                    }
                });
        // Handed to the mRxManager inherited from BaseActivity, together with the activity's other
        // subscriptions.
        mRxManager.add(subscription);
    }
}
