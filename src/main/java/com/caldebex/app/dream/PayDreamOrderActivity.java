/*
 * Lets a user put tickets toward a listed goods item and pay for them. initView reads the
 * logged-in user id, the DreamGoods parcel and the dream number, fills the goods views, and gives
 * the ticket selector the number of tickets still needed. Each change to the selector updates
 * goodsNum and the displayed amount. The pay button creates an order from goodsNum and payType,
 * then passes the server's data to either the Alipay SDK on a worker thread, whose result returns
 * through mHandler, or the WeChat API. payType starts as Alipay and changes only through the
 * bottom picker.
 */
package com.caldebex.app.dream;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.CaldebexApplication;
import com.caldebex.entity.DreamGoods;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.alipay.PayResult;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.widget.AmountView;
import com.caldebex.widget.BottomView;
import com.caldebex.widget.ImageLoaderUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PayDreamOrderActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.iv_goods_face)
    ImageView mIvGoodsFace;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_format)
    TextView mTvGoodsFormat;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.amount_view)
    AmountView mAmountView;
    @BindView(R.id.goods_layout)
    LinearLayout mGoodsLayout;
    @BindView(R.id.tv_pay_name)
    TextView mTvPayName;
    @BindView(R.id.choose_pay_layout)
    LinearLayout mChoosePayLayout;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_total_ticket)
    TextView mTvTotalTicket;
    @BindView(R.id.tv_goods_ticket)
    TextView mTvGoodsTicket;
    /**
     * Id of the logged-in user, read from SpManager in initView and sent as userId with the order.
     */
    private int userId;
    /**
     * Ticket count chosen in the AmountView; it starts at 1 and is both the displayed money
     * multiplier and the tickets value of the order.
     */
    private int goodsNum = 1;
    /**
     * Payment channel, 1 for Alipay and 2 for WeChat; createOrder branches on it, and any other
     * value sends no payment request after the order is created.
     */
    private int payType = 1;
    private DreamGoods mDreamGoods;
    private String dreamNo;
    /**
     * Tag set on the Alipay result message; handleMessage does not check it.
     */
    private int SDK_PAY_FLAG = 100;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, letting the Alipay worker thread hand its result back to the UI for
     * the toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the result map that PayTask.payV2 returned in aliPay.
            Map<String, String> map = (Map<String, String>) msg.obj;
            PayResult payResult = new PayResult(map);
            String resultInfo = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                showToast("支付成功");
            } else {
                showToast("支付失败");
            }
        }
    };

    @Override
    protected void initView() {
        mTvTitle.setText("我要搭把手");
        this.userId = SpManager.getUser(getContext()).getUserId();
        // mDreamGoods is dereferenced right below, so a missing "goods" extra makes initView
        // throw.
        mDreamGoods = getIntent().getParcelableExtra("goods");
        dreamNo = getIntent().getStringExtra("dreamNo");

        ImageLoaderUtils.displayPhoto(mIvGoodsFace, mDreamGoods.getGoodsFace());
        mTvGoodsName.setText(mDreamGoods.getGoodsName());
        mTvGoodsFormat.setText(mDreamGoods.getSkuParams());
        mTvGoodsPrice.setText(mDreamGoods.getSalePrice());
        mTvTotalNum.setText("x" + mDreamGoods.getTotalNum());
        mTvTotalTicket.setText("总需要" + mDreamGoods.getTotalTicket() + "张券");
        mTvGoodsTicket.setText("已支持" + mDreamGoods.getGoodsTicket() + "张券");
        // Tickets still needed, for example 10 in total with 4 already supported leaves 6, which
        // is handed to the selector as its stock.
        int goods_storage = mDreamGoods.getTotalTicket() - mDreamGoods.getGoodsTicket();
        mAmountView.setGoods_storage(goods_storage);
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                goodsNum = amount;
                setTotalMoney();
            }
        });

        // Shows the amount for the default goodsNum before any change event has fired.
        setTotalMoney();
    }

    /**
     * Multiplies goodsNum by a fixed unit of 1 rather than the sale price, so 3 tickets display as
     * ￥3.
     */
    private void setTotalMoney() {
        BigDecimal goodsPrice = new BigDecimal(1);
        BigDecimal decimal = goodsPrice.multiply(new BigDecimal(goodsNum));
        mTvPayMoney.setText("￥" + decimal);
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });

        mChoosePayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePay();
            }
        });

    }

    /**
     *
     * <pre>
     * 创建梦想订单
     * &#064;param userId
     * &#064;param dreamNo
     * &#064;param goodsNo
     * &#064;param skuNo
     * &#064;param tickets
     * &#064;param payType  1支付宝，2微信
     * </pre>
     */
    private void createOrder() {
        // Order parameters: tickets is the selected goodsNum, and payType decides which branch of
        // onNext runs once the order exists.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("dreamNo", dreamNo);
        map.put("goodsNo", mDreamGoods.getGoodsNo());
        map.put("skuNo", mDreamGoods.getSkuNo());
        map.put("tickets", goodsNum);
        map.put("payType", payType);

        // onStart shows the progress dialog before the request goes out, and onCompleted or
        // onError dismisses it again.
        Subscription sb = DreamFacade.getInstance().createOrder(getContext(), map)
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
                    public void onNext(HttpResult<Object> result) {
                        // Code 0 marks a created order. Alipay takes the data as an order string,
                        // while WeChat needs a JSON object of signed fields, so the data is
                        // converted with fastjson first.
                        if (result.getCode() == 0) {
                            if (payType == 1) {
                                aliPay(String.valueOf(result.getData()));
                            } else if (payType == 2) {
                                JSONObject data = (JSONObject) JSON.toJSON(result.getData());
                                wechatPay(data);
                            }
                        } else {
                            showToast("下单失败");
                        }
                    }
                });
        mRxManager.add(sb);

    }

    /**
     *
     * <pre>
     * 微信支付
     * </pre>
     */
    private void wechatPay(JSONObject data) {
        // Copies the server's signed fields into a PayReq. The key "package" fills packageValue
        // and "paySign" fills sign. Any exception is only printed, so the user sees no message.
        try {
            PayReq request = new PayReq();
            request.appId = data.getString("appId");
            request.partnerId = data.getString("partnerId");
            request.prepayId = data.getString("prepayId");
            request.nonceStr = data.getString("nonceStr");
            request.timeStamp = data.getString("timeStamp");
            request.packageValue = data.getString("package");
            request.sign = data.getString("paySign");
            CaldebexApplication.mWxApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     *
     * <pre>
     * 支付宝支付
     * </pre>
     */
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result map
        // is posted to mHandler for the UI.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayDreamOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
     *
     * <pre>
     * 选择支付方式
     * </pre>
     *
     */
    private void showChoosePay() {

        // A new sheet is built on each tap. Picking an option updates both the label and payType,
        // while cancel keeps the previous choice.
        final BottomView bottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut,
                R.layout.bottom_choose_pay);
        bottomView.showBottomView(true);
        View contentView = bottomView.getView();
        TextView mTvAlipay = (TextView) contentView.findViewById(R.id.tv_alipay);
        TextView mTvWechatPay = (TextView) contentView.findViewById(R.id.tv_wechatpay);
        Button mBtnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        mTvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPayName.setText("支付宝");
                payType = 1;
                bottomView.dismissBottomView();
            }
        });
        mTvWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPayName.setText("微信支付");
                payType = 2;
                bottomView.dismissBottomView();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay_dream_goods;
    }
}
