/*
 * Screen showing one order's details, looked up by the "orderNo" string passed in the starting
 * intent. initView reads that number and sets up a vertical list backed by OrderCartSellerAdapter,
 * then sends the number to the order service while a progress dialog shows. On the success code
 * the order's status, receiver, address, amounts, numbers, times, express info and item list are
 * written into the bound views. A network error instead closes the dialog and shows 加载失败 ("load
 * failed").
 */
package com.caldebex.app.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.order.OrderCartSellerAdapter;
import com.caldebex.entity.GoodsOrder;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.OrderService;
import com.caldebex.util.DataUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc  	订单详情
 */
public class OrderInfoActivity extends BaseActivity {

  @BindView(R.id.back_layout)
  LinearLayout mBackLayout;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_opera)
  TextView mTvOpera;
  @BindView(R.id.opera_layout)
  LinearLayout mOperaLayout;
  @BindView(R.id.tv_order_status)
  TextView mTvOrderStatus;
  @BindView(R.id.tv_username)
  TextView mTvUsername;
  @BindView(R.id.tv_address)
  TextView mTvAddress;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_goods_price)
  TextView mTvGoodsPrice;
  @BindView(R.id.tv_pay_money)
  TextView mTvPayMoney;
  @BindView(R.id.tv_order_no)
  TextView mTvOrderNo;
  @BindView(R.id.tv_pay_no)
  TextView mTvPayNo;
  @BindView(R.id.tv_create_time)
  TextView mTvCreateTime;
  @BindView(R.id.tv_pay_time)
  TextView mTvPayTime;
  @BindView(R.id.tv_express_info)
  TextView mTvExpressInfo;

  /**
   * Read from the intent in initView and used both as the request parameter and as the displayed
   * order number; getStringExtra gives null when the extra is absent.
   */
  private String orderNo;
  /**
   * Receives the order's items through setList once the response arrives.
   */
  private OrderCartSellerAdapter mCartAdapter;

  @Override
  protected int getLayoutResource() {
    return R.layout.activty_order_info;
  }

  @Override
  protected void initView() {
    mTvTitle.setText("订单详情");
    orderNo = getIntent().getStringExtra("orderNo");
    mCartAdapter = new OrderCartSellerAdapter(getContext());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(mCartAdapter);

    // Started only after the adapter and layout manager are in place, because onNext writes into
    // mCartAdapter.
    orderInfo();
  }

  @Override
  protected void setClickListener() {

    mBackLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  private void orderInfo() {
    Map<String, Object> params = new HashMap<>();
    params.put("orderNo", orderNo);
    Subscription subscription = RetrofitUtils.getInstance()
        .getApi(getContext(), OrderService.class)
        .orderInfo(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HttpResult<GoodsOrder>>() {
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
            dismissNetDialog();
            showToast("加载失败");
          }

          @Override
          public void onNext(HttpResult<GoodsOrder> result) {
            // Any other code leaves the views as laid out, with no message.
            if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
              GoodsOrder order = result.getData();
              // The status text is what AppConstant.orderStatusMap holds for the order's status
              // value.
              mTvOrderStatus.setText(AppConstant.orderStatusMap.get(order.getOrderStatus()));
              // The receiver line is built as the label 收货人 ("receiver"), the name and the phone,
              // separated by runs of spaces.
              mTvUsername.setText("收货人   " + order.getUsername() + "     " + order.getPhone());
              // Province, city, district and street address are concatenated with no separator
              // between them.
              mTvAddress.setText("收货地址     " + order.getProvince() + order.getCity() + order.getDistrict() + order.getAddress());
              mTvGoodsPrice.setText("￥" + order.getPayMoney());
              mTvPayMoney.setText("￥" + order.getPayMoney());
              mTvCreateTime.setText("下单时间：   " + order.getCreateTimeStr());
              mTvPayTime.setText("付款时间：   " + DataUtils.cs(order.getPayTimeStr()));
              // The displayed number is the one taken from the intent, not a field of the
              // response.
              mTvOrderNo.setText("订单编号：  " + orderNo);
              mTvPayNo.setText("交易单号：   " + DataUtils.cs(order.getPayTransNo()));
              // Replaces the list contents with the order's items through
              // OrderCartSellerAdapter.setList.
              mCartAdapter.setList(order.getGetOrderItem());
              // When DataUtils.isNotEmpty rejects the express info, the fixed text 暂无物流信息 ("no
              // logistics information yet") is shown instead.
              if (DataUtils.isNotEmpty(order.getExpressInfo())) {
                mTvExpressInfo.setText(order.getExpressInfo());
              } else {
                mTvExpressInfo.setText("暂无物流信息");
              }
            }
          }
        });
    // Handed to the inherited mRxManager together with the screen's other subscriptions.
    mRxManager.add(subscription);
  }

}
