/*
 * Runs the order-confirmation screen. It takes the selected cart ids from the intent, loads the
 * user's default shipping address and those cart goods, and shows the goods with their summed
 * price. The user can change the address and the payment method before placing the order. Placing
 * an order posts the user, address, pay type and cart ids to the order service; the response data
 * goes to Alipay as an order string or to WeChat as a JSON object of signing fields. address and
 * payType are written by the address load, the picker and the payment sheet, and createOrder reads
 * both. Alipay's result comes back through mHandler, which reports it and moves on to the order
 * list.
 */
package com.caldebex.app.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.CaldebexApplication;
import com.caldebex.app.personal.AddressListActivity;
import com.caldebex.entity.CartGoods;
import com.caldebex.entity.GoodsCart;
import com.caldebex.entity.UserAddress;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.alipay.PayResult;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.manager.api.OrderService;
import com.caldebex.manager.api.UserService;
import com.caldebex.widget.BottomView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 确认订单
 */
public class ComfireOrderActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.choose_address_layout)
    RelativeLayout mChooseAddressLayout;
    @BindView(R.id.address_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.tv_no_adress)
    TextView mTvNoAddress;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_pay_name)
    TextView mTvPayName;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.choose_pay_layout)
    LinearLayout mChoosePayLayout;

    /**
     * Read from the stored user in initView and sent with every request on this screen.
     */
    private int userId;
    private OrderCartSellerAdapter mCartAdapter;
    /**
     * Cart ids from the "idList" extra. The same list is used to fetch the goods shown and to
     * create the order.
     */
    private List<String> cartIdList;
    /**
     * Null until the default-address request succeeds or an address is picked. createOrder stops
     * early while it is null.
     */
    private UserAddress address;

    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private int ADDRESS = 100;

    /**
     * Starts as Alipay and is changed only by showChoosePay. createOrder uses it both in the
     * request and to pick how the response is paid.
     */
    private int payType = 1;//1支付宝 2微信

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("确认订单");

        cartIdList = getIntent().getStringArrayListExtra("idList");

        userId = SpManager.getUser(getContext()).getUserId();

        mCartAdapter = new OrderCartSellerAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mCartAdapter);

    }

    @Override
    protected void startRequest() {

        // The two requests are independent and run concurrently. Both rely on initView having
        // already set userId and cartIdList.
        getDefaultAddress();  //获取默认地址
        getSomeGoods();//获取商品
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mChooseAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes isChoose=1 to AddressListActivity. The chosen address comes back through
                // onActivityResult under ADDRESS.
                gotoActivityForResult(new Intent(getContext(), AddressListActivity.class).putExtra("isChoose",1),ADDRESS);
            }
        });

        mChoosePayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoosePay();
            }
        });

        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrder();
            }
        });

    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), UserService.class)
                .defAddressInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<UserAddress>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<UserAddress> addressHttpResult) {
                        // A non-success code shows the empty-address hint and hides the address
                        // block. A network error only shows a toast and leaves the views
                        // unchanged.
                        if (addressHttpResult.getCode()==HttpConstant.HTTP_SUCCESS){
                            address = addressHttpResult.getData();
                            setAddressData();
                        }else {
                            mTvNoAddress.setVisibility(View.VISIBLE);
                            mAddressLayout.setVisibility(View.GONE);
                        }
                    }

                });

        mRxManager.add(subscription);

    }

    /**
     * 显示收货地址
     */
    private void setAddressData() {
        mTvNoAddress.setVisibility(View.GONE);
        mAddressLayout.setVisibility(View.VISIBLE);
        // The spaces separate name from phone on one line. The second line joins province, city,
        // district and detailed address with no separators.
        mTvUsername.setText("收货人： "+address.getUsername()+"     "+address.getPhone());
        mTvAddress.setText(address.getProvince()+address.getCity()+address.getDistrict()+address.getAddress());

    }

    /**
     * 获取要提交的商品
     */
    private void getSomeGoods() {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("cartIdList", cartIdList);

        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), GoodsService.class)
                .getSomeGoodsCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsCart>>>() {
                    @Override
                    public void onStart() {
                        // The progress dialog covers only this request; onCompleted and onError
                        // both dismiss it, so it closes on either outcome.
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsCart>> cartHttpResult) {
                        if (cartHttpResult.getCode()==HttpConstant.HTTP_SUCCESS){
                            // The total is computed from the cart data the server returns, not
                            // from anything passed in the intent.
                            mCartAdapter.setList(cartHttpResult.getData());

                            //商家
                            BigDecimal money = new BigDecimal(0);
                            // Sums sale price times quantity over every goods entry of every cart
                            // group, using BigDecimal so the sum carries no binary rounding. For
                            // example, two items at 12.5 and one at 3 give 25.0 + 3 = 28.0, shown
                            // as ￥28.0.
                            for (GoodsCart goodsCart:cartHttpResult.getData()){
                                for (CartGoods cartGoods:goodsCart.getCartGoods()){
                                    BigDecimal singlePrice = new BigDecimal(cartGoods.getSalePrice());
                                    // intValue drops any fractional part of the quantity before
                                    // multiplying.
                                    BigDecimal singleCart = new BigDecimal(cartGoods.getGoodsNum().intValue());
                                    BigDecimal leaveMoney = singlePrice.multiply(singleCart);
                                    money = money.add(leaveMoney);
                                }
                            }

                            // On a non-success code, the list and the total keep their previous
                            // content.
                            mTvPayMoney.setText("￥"+money);


                        }
                    }
                });

        mRxManager.add(subscription);


    }

    /**
     * 提交订单
     */
    private void createOrder() {

        // With no default address and none picked, the user is asked to pick one first.
        if (address == null) {
            showToast("请选择收货地址");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("addressId", address.getAddressId());
        params.put("payType", payType);//1支付宝  2微信支付
        params.put("body", "商品名字");
        params.put("subject", "商品内容");
        params.put("cartIdList",cartIdList);

        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), OrderService.class)
                .createOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Object>>() {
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
                        showToast("下单失败");
                    }

                    @Override
                    public void onNext(HttpResult<Object> orderHttpResult) {
                        // Here a code of 0 counts as success, and the data is read according to
                        // payType. For Alipay it is turned into a string and passed on as is. For
                        // WeChat, fastjson converts it to a JSONObject holding the signing fields.
                        // Any other payType does nothing after a successful order.
                        if (orderHttpResult.getCode()==0){

                            if (payType == 1){//支付宝
                                aliPay(String.valueOf(orderHttpResult.getData()));
                            }else if (payType == 2){//微信支付

                                JSONObject jsStr = (JSONObject) JSON.toJSON(orderHttpResult.getData());
                                wechatPay(jsStr);
                            }

                        }else {
                            showToast("下单失败");
                        }
                    }
                });

        mRxManager.add(subscription);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker keeps whatever address was shown before.
        if (resultCode!=RESULT_OK)return;

        if (requestCode == ADDRESS){
            // A picked address replaces the default one for createOrder. If the result carries
            // none, the empty hint is shown and address stays null, so ordering is blocked until
            // another pick.
            address = data.getParcelableExtra("address");

            if (address!= null){
                setAddressData();
            }else {
                mTvNoAddress.setVisibility(View.VISIBLE);
                mAddressLayout.setVisibility(View.GONE);
            }

        }
    }


    /**
     * 微信支付
     */
    private void wechatPay(JSONObject jsStr) {

        try {
            PayReq request = new PayReq();
            // Each field is read by its key in the server response, with "package" and "paySign"
            // mapped to packageValue and sign. The request is sent through the app-wide WeChat API
            // instance. Any exception while building or sending it shows a payment-failed toast.
            request.appId = jsStr.getString("appId");
            request.partnerId = jsStr.getString("partnerId");
            request.prepayId = jsStr.getString("prepayId");
            request.nonceStr = jsStr.getString("nonceStr");
            request.timeStamp = jsStr.getString("timeStamp");
            request.packageValue = jsStr.getString("package");
            request.sign = jsStr.getString("paySign");
            CaldebexApplication.mWxApi.sendReq(request);

        } catch (Exception e) {
            e.printStackTrace();
            showToast("支付失败");
        }

    }

    private int SDK_PAY_FLAG = 100;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * This lets the pay thread hand Alipay's result map back for UI work. Every message is treated
     * as a pay result; msg.what is not checked.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            String resultStatus = payResult.getResultStatus();
            // Only status "9000" is reported as success. Either way, the user is sent to
            // OrderActivity and this screen closes.
            if (TextUtils.equals(resultStatus, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
            gotoActivity(new Intent(getContext(),OrderActivity.class));
            finish();
        }
    };

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread to keep the main
     * thread free. Its result reaches the UI only through mHandler.
     */
    private void aliPay(final String info){

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(ComfireOrderActivity.this);
                Map<String, String> result = payTask.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * 选择支付方式
     */
    private void showChoosePay() {
        // Builds a fresh bottom sheet on each call. Picking an option updates both the label and
        // payType and closes the sheet; cancel closes it and leaves both unchanged.
        final BottomView bottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.bottom_choose_pay);
        bottomView.showBottomView(true);
        View bottomView1 = bottomView.getView();

        TextView tvAlipay = bottomView1.findViewById(R.id.tv_alipay);
        TextView tvWechatPay = bottomView1.findViewById(R.id.tv_wechatpay);
        Button btnCancel = bottomView1.findViewById(R.id.btn_cancel);

        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvPayName.setText("支付宝");
                payType = 1;
                bottomView.dismissBottomView();
            }
        });

        tvWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvPayName.setText("微信支付");
                payType = 2;
                bottomView.dismissBottomView();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomView.dismissBottomView();
            }
        });

    }


}
