/*
 * Shows the details of one order, chosen by the "orderNo" extra of the launching Intent. initView
 * only reads that number. Each onResume calls getOrderInfo, which sends the number through
 * DreamFacade. On a success code it stores the reply in mDreamOrder and calls setData to write it
 * into the bound views. The delivery button and the express row open other screens with the same
 * number, so coming back from them reloads the details. setData also decides whether the current
 * user may ship the order or edit its logistics.
 */
package com.caldebex.app.dream;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.DreamOrder;
import com.caldebex.entity.User;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class DreamOrderInfoActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_user_header)
    ImageView mIvUserHeader;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.iv_goods_face)
    ImageView mIvGoodsFace;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_format)
    TextView mTvGoodsFormat;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.goods_layout)
    LinearLayout mGoodsLayout;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_delivery_time)
    TextView mTvDeliveryTime;
    @BindView(R.id.tv_take_time)
    TextView mTvTakeTime;
    @BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;
    @BindView(R.id.tv_express_no)
    TextView mTvExpressNo;
    @BindView(R.id.btn_delivery)
    Button mBtnDelivery;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.express_layout)
    LinearLayout mExpressLayout;
    /**
     * Read once in initView, then sent with every request and forwarded to both follow-up screens;
     * it is null when the extra is missing.
     */
    private String orderNo;
    /**
     * Null until the first successful reply; setData runs only after this is assigned, so it never
     * sees null here.
     */
    private DreamOrder mDreamOrder;
    /**
     * 1 when the saved user owns the order, otherwise 0; recomputed on every setData call.
     */
    private int isMine;

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        mTvTitle.setText("圆梦订单详情");
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mBtnDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any shipping change made on that screen is shown when onResume reloads the order
                // on return.
                gotoActivity(new Intent(getContext(), DeliveryOrderActivity.class).putExtra("orderNo", orderNo));
            }
        });
        mExpressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), OrderExpressActivity.class).putExtra("orderNo", orderNo));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView means the first display and every return from the
        // delivery or express screens fetch fresh data.
        getOrderInfo();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dream_order_info;
    }

    private void getOrderInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Subscription subscribe = DreamFacade.getInstance().dreamOrderInfo(getContext(), map)
                .subscribe(new Subscriber<HttpResult<DreamOrder>>() {
                    @Override
                    public void onStart() {
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog; the views keep whatever the
                        // last successful load or the layout put there.
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<DreamOrder> response) {
                        // Replies with any other code are dropped without feedback, so the screen
                        // keeps the previous order.
                        if (response.getCode() == HttpConstant.HTTP_SUCCESS){
                            mDreamOrder = response.getData();
                            setData();
                        }
                    }
                });
        mRxManager.add(subscribe);
    }

    private void setData(){
        // The numeric order status is the key into dreamOrderStatusMap; a status with no entry
        // gives null, which is passed through DataUtils.cs before display.
        mTvStatus.setText(DataUtils.cs(AppConstant.dreamOrderStatusMap.get(mDreamOrder.getOrderStatus())));
        mTvContact.setText("联系人： "+ DataUtils.cs(mDreamOrder.getContact())+"          联系方式：     "+ DataUtils.cs(mDreamOrder.getPhone()));
        mTvAddress.setText("联系地址：   "+ DataUtils.cs(mDreamOrder.getAddress()));

        mTvUsername.setText(mDreamOrder.getUsername());
        ImageLoaderUtils.displayPhoto(mIvUserHeader, mDreamOrder.getFace());
        ImageLoaderUtils.displayPhoto(mIvGoodsFace, mDreamOrder.getGoodsFace());
        mTvGoodsName.setText(mDreamOrder.getGoodsName());
        mTvGoodsFormat.setText(mDreamOrder.getSkuParams());
        mTvGoodsNum.setText("x"+mDreamOrder.getGoodsNum());

        mTvCreateTime.setText("援助时间：  "+DataUtils.cs(mDreamOrder.getCreateTimeStr()));
        mTvDeliveryTime.setText("发货时间：  "+DataUtils.cs(mDreamOrder.getDeliveryTimeStr()));
        mTvTakeTime.setText("送达时间：  "+DataUtils.cs(mDreamOrder.getTakeTimeStr()));

        // The company field alone decides the branch: with no company both lines show the
        // placeholder, even if an express number exists.
        if (DataUtils.isEmpty(mDreamOrder.getExpressCompany())){
            mTvExpressCompany.setText("物流公司：    暂无信息");
            mTvExpressNo.setText("物流单号：    暂无信息");
        }else {
            mTvExpressCompany.setText("物流公司：    "+mDreamOrder.getExpressCompany());
            mTvExpressNo.setText("物流单号：    "+mDreamOrder.getExpressNo());
        }

        User user = SpManager.getUser(getContext());
        // With no saved user the id falls back to 0. The order's user id is unboxed with intValue,
        // so the reply must carry one.
        int userId = user != null ? user.getUserId().intValue() : 0;
        if (userId == mDreamOrder.getUserId().intValue()){
            isMine = 1;
        }else {
            isMine = 0;
        }
        // The button appears only for the owner's type-1 orders with a status above 0. Example:
        // status 1 labels it for shipping; status 2 or higher labels it for editing logistics. Any
        // other case hides it.
        if (isMine == 1 && mDreamOrder.getOrderStatus() > 0 && mDreamOrder.getOrderType() == 1){
            if (mDreamOrder.getOrderStatus() == 1){
                mBtnDelivery.setText("发货");
            }else {
                mBtnDelivery.setText("编辑物流");
            }
            mBtnDelivery.setVisibility(View.VISIBLE);
        }else {
            mBtnDelivery.setVisibility(View.GONE);
        }
    }
}
