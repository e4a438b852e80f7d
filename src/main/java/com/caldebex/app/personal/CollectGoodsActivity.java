/*
 * Shows the followed goods of the user stored in SpManager as a two-column grid, and opens
 * GoodsInfoActivity for a tapped item. initView reads the user id and builds a
 * VirtualLayoutManager RecyclerView whose only adapter is a RecomGoodsAdapter. setClickListener
 * attaches the tap handler to that adapter, so it needs initView to have run first. startRequest
 * calls goodsList, which posts the user id to allCollectGoods on an IO thread and, back on the
 * main thread, puts the returned list into the adapter when the code signals success.
 */
package com.caldebex.app.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.goods.GoodsInfoActivity;
import com.caldebex.app.main.RecomGoodsAdapter;
import com.caldebex.entity.Goods;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.util.DataUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectGoodsActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;


    RecomGoodsAdapter recomGoodsAdapter;
    /**
     * Read once in initView; goodsList sends 0 if it runs before that.
     */
    private int userId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("关注的单品");
        userId = SpManager.getUser(getContext()).getUserId();
        VirtualLayoutManager layoutManager=new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // Two columns; with auto-expand off, a short last row keeps the normal column width
        // instead of stretching across the row.
        GridLayoutHelper gridLayoutHelper=new GridLayoutHelper(2);
        gridLayoutHelper.setAutoExpand(false);
        // The 4dp gaps in both directions are converted to pixels for the device's density.
        gridLayoutHelper.setHGap(DataUtils.dp2px(getContext(),4));
        gridLayoutHelper.setVGap(DataUtils.dp2px(getContext(),4));
        recomGoodsAdapter = new RecomGoodsAdapter(getContext(), gridLayoutHelper, R.layout.item_recom_goods);
        adapters.add(recomGoodsAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void setClickListener() {


        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        recomGoodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int pos) {
                // pos indexes the adapter's current list of Goods.
                Goods goods = recomGoodsAdapter.getList().get(pos);
                // Only the goods number is passed, under the extra key goodsNo.
                gotoActivity(new Intent(getContext(), GoodsInfoActivity.class).putExtra("goodsNo", goods.getGoodsNo()));
            }
        });
    }

    @Override
    protected void startRequest() {
        goodsList();
    }

    /**
     * 关注的单品
     */
    private void goodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The request runs on an IO thread and every callback runs on the main thread, so the
        // dialog and adapter calls below run where views may be touched.
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .allCollectGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<Goods>>>() {
                    @Override
                    public void onStart() {
                        // onStart runs at subscribe time, before the request goes out, so the
                        // dialog opens first; onCompleted or onError closes it.
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only closes the dialog: no message is shown and the grid keeps
                        // what it had.
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<Goods>> result) {
                        // Other codes are ignored too, leaving the previous list in place.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<Goods> list = result.getData();
                            recomGoodsAdapter.setList(list);
                        }

                    }
                });
        mRxManager.add(subscription);
    }
}
