/*
 * Shows a seller's page: a header with the seller's details above a two-column grid of that
 * seller's goods. Both sections are held by one DelegateAdapter in a VirtualLayoutManager.
 * initView reads the sellerNo extra and builds the adapters, and setClickListener uses those
 * adapters to open the goods list, goods detail and cart screens. startRequest issues sellerInfo
 * and goodsList without waiting for either, and each reply fills its own adapter on the main
 * thread. The follow state lives both in the isCollect field and in the header adapter's Seller,
 * and collectSeller and unCollectSeller update both after a successful server reply.
 */
package com.caldebex.app.seller;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.goods.GoodsCartActivity;
import com.caldebex.app.goods.GoodsInfoActivity;
import com.caldebex.app.goods.GoodsListActivity;
import com.caldebex.app.main.RecomGoodsAdapter;
import com.caldebex.entity.Goods;
import com.caldebex.entity.Page;
import com.caldebex.entity.Seller;
import com.caldebex.entity.User;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.util.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellerInfoActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.cart_layout)
    LinearLayout mCartLayout;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created in initView and used by setClickListener and the reply handlers, so those must run
     * after initView.
     */
    SellerHeaderAdapter headerAdapter;
    RecomGoodsAdapter recomGoodsAdapter;

    /**
     * Set from sellerInfo's reply, then flipped to 1 or 0 by collectSeller or unCollectSeller when
     * the server accepts the change.
     */
    private int isCollect;
    private String sellerNo;
    /**
     * Stays null when no user is stored; the follow requests then send a null userId.
     */
    private Integer userId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_seller_info;
    }

    @Override
    protected void initView() {

        User user = SpManager.getUser(getContext());
        if (user != null) {
            // A stored user is optional here, unlike WalletActivity, which requires one.
            userId = user.getUserId();
        }

        // Null if the launching intent has no sellerNo extra; it is then sent as-is in every
        // request and forwarded to GoodsListActivity.
        sellerNo = getIntent().getStringExtra("sellerNo");

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // Adapter order is screen order: the header section first, then the goods grid.
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // SingleLayoutHelper gives the header one full-width row.
        headerAdapter = new SellerHeaderAdapter(getContext(), singleLayoutHelper, R.layout
                .item_seller_header, 1);
        adapters.add(headerAdapter);

        // Two columns with horizontal and vertical gaps from DataUtils.dp2px(getContext(), 4);
        // with autoExpand off, a lone item in the last row keeps its single-column width instead
        // of stretching across the row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setHGap(DataUtils.dp2px(getContext(), 4));
        gridLayoutHelper.setVGap(DataUtils.dp2px(getContext(), 4));
        gridLayoutHelper.setAutoExpand(false);
        recomGoodsAdapter = new RecomGoodsAdapter(getContext(), gridLayoutHelper, R.layout
                .item_recom_goods);
        adapters.add(recomGoodsAdapter);

        // The DelegateAdapter gets the same layout manager that was set on the RecyclerView, so
        // the manager can lay out each position with its section's helper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        headerAdapter.setOnSellerListener(new SellerHeaderAdapter.OnSellerListener() {
            @Override
            public void onAllGoods() {
                // Forwards this screen's sellerNo to the goods list as an intent extra.
                gotoActivity(new Intent(getContext(), GoodsListActivity.class).putExtra("sellerNo",
                        sellerNo));
            }
        });

        recomGoodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // Indexes the grid adapter's live list with the tapped position, which matches as
                // long as every list change went through setList.
                Goods goods = recomGoodsAdapter.getList().get(position);
                gotoActivity(new Intent(getContext(), GoodsInfoActivity.class).putExtra
                        ("goodsNo", goods.getGoodsNo()));
            }
        });

        mCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), GoodsCartActivity.class));
            }
        });
    }

    @Override
    protected void startRequest() {
        super.startRequest();

        // The two requests are independent and may complete in either order, since each reply
        // touches only its own adapter.
        sellerInfo();
        goodsList();
    }


    private void collectSeller() {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sellerNo", sellerNo);

        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService
                .class).collectSeller(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult data) {
                        // Local state changes only on a success code; otherwise the server's
                        // message is shown and nothing is altered.
                        if (data.getCode() == HttpConstant.HTTP_SUCCESS) {
                            isCollect = 1;
                            // Expects sellerInfo to have already filled the header; with an empty
                            // header list, get(0) throws IndexOutOfBoundsException.
                            Seller seller = headerAdapter.getList().get(0);
                            seller.setIsCollect(1);

                            // A fresh list is needed because setList clears the adapter's list
                            // before copying, so passing getList() itself would leave the header
                            // empty; setList then rebinds the header with the new flag.
                            List<Seller> list = new ArrayList<>();
                            list.add(seller);
                            headerAdapter.setList(list);
                        } else {
                            showToast(data.getMsg());
                        }
                    }
                });

        mRxManager.add(subscription);
    }

    private void unCollectSeller() {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sellerNo", sellerNo);

        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService
                .class).unCollectSeller(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult data) {
                        // Mirrors collectSeller with the flag set to 0, keeping isCollect and the
                        // header's Seller in step.
                        if (data.getCode() == HttpConstant.HTTP_SUCCESS) {
                            isCollect = 0;
                            // Same precondition as collectSeller: the header must already hold the
                            // seller loaded by sellerInfo.
                            Seller seller = headerAdapter.getList().get(0);
                            seller.setIsCollect(0);

                            List<Seller> list = new ArrayList<>();
                            list.add(seller);
                            headerAdapter.setList(list);
                        } else {
                            showToast(data.getMsg());
                        }
                    }
                });

        mRxManager.add(subscription);
    }

    private void sellerInfo() {

        Map<String, Object> params = new HashMap<>();
        // sellerNo is always sent, but userId is added only for a signed-in user, so anonymous
        // requests leave the key out instead of sending null.
        params.put("sellerNo", sellerNo);

        User user = SpManager.getUser(getContext());
        if (user != null) {
            params.put("userId", user.getUserId());
        }

        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService
                .class).sellerInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Seller>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shown only for transport failures; a reply with a non-success code
                        // leaves the header empty without a message.
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<Seller> data) {
                        if (data.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // The follow state comes from this reply, so the later follow calls
                            // start from the server's value.
                            isCollect = data.getData().getIsCollect();
                           List<Seller> list = new ArrayList<>();
                            list.add(data.getData());
                            headerAdapter.setList(list);
                        }
                    }
                });

        mRxManager.add(subscription);
    }

    private void goodsList() {

        // Builds the map from AppConstant.getPageMap(20, 1) and adds sellerNo; this is the only
        // goods request made, so no further pages are ever fetched.
        Map<String, Object> params = AppConstant.getPageMap(20, 1);
        params.put("sellerNo", sellerNo);

        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService
                .class).goodsList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Page<Goods>>>() {
                    // onStart runs on the subscribing thread before the request is sent, so the
                    // dialog shows as soon as goodsList is called.
                    @Override
                    public void onStart() {
                        showNetDialog();
                    }

                    // Rx calls either onCompleted or onError, never both, so dismissing in each
                    // closes the dialog exactly once.
                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    // A failed request only closes the dialog, leaving the grid empty with no
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<Page<Goods>> data) {
                        // Non-success codes leave the grid as it was; on success, setList copies
                        // the page's items in and refreshes the grid.
                        if (data.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<Goods> list = data.getData().getList();
                            recomGoodsAdapter.setList(list);
                        }
                    }
                });

        mRxManager.add(subscription);
    }

}
