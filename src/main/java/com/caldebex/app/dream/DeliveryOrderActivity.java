/*
 * Collects a courier company and a tracking number for one order and submits them as a shipment.
 * The order number comes from the starting intent. Tapping the company row opens a bottom sheet
 * that loads all companies into a new ExpressAdapter, and picking one sets mExpress and its label.
 * The action button checks both inputs, sends four fields through DreamFacade.deliveryOrder, and
 * closes the screen only when the response code equals HTTP_SUCCESS. Both requests are added to
 * the inherited mRxManager.
 */
package com.caldebex.app.dream;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Express;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.BottomView;
import com.caldebex.widget.LinearItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class DeliveryOrderActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.express_layout)
    LinearLayout mExpressLayout;
    @BindView(R.id.et_express_no)
    EditText mEtExpressNo;
    /**
     * Replaced on every showExpress call; getExpress writes into whichever adapter is current.
     */
    private ExpressAdapter expressAdapter;
    /**
     * Stays null until a company is picked, and delivery refuses to submit while it is null.
     */
    private Express mExpress;
    /**
     * Read once in initView and sent unchanged; it is null if the intent carried no "orderNo"
     * extra.
     */
    private String orderNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_delivery;
    }

    @Override
    protected void initView() {
        orderNo=getIntent().getStringExtra("orderNo");
        mTvTitle.setText("填写物流信息");
        mTvOpera.setText("发货");
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mOperaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delivery();
            }
        });
        mExpressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExpress();
            }
        });
    }

    /**
     * Checks the company before the tracking number, so when both are missing only the company
     * prompt appears.
     */
    private void delivery() {
        String expressNo=mEtExpressNo.getText().toString();
        if(mExpress==null){
            showToast("请选择物流公司");
            return;
        }
        if(DataUtils.isEmpty(expressNo)){
            showToast("请输入物流单号");
            return;
        }
        // The request carries both the company name and its code from the chosen Express, plus the
        // order and tracking numbers.
        Map<String,Object> map=new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("expressCompany",mExpress.getExpressCompany());
        map.put("expressCode",mExpress.getExpressCode());
        map.put("expressNo",expressNo);
        Subscription subscription= DreamFacade.getInstance().deliveryOrder(getContext(),map)
                .subscribe(new Subscriber<BaseResult>(){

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
                        // A failed request closes the dialog and says so; the screen stays open.
                        dismissNetDialog();
                        showToast("发货失败");
                    }

                    @Override
                    public void onNext(BaseResult httpResult) {
                        // A response with any other code counts as a failure and leaves the form
                        // as filled, so it can be sent again.
                        if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            showToast("发货成功");
                            onBackPressed();
                        }else{
                            showToast("发货失败");
                        }
                    }
                });
        mRxManager.add(subscription);
    }


    /**
     * Each tap builds a new sheet and adapter and fetches the company list again, so nothing is
     * kept between openings.
     */
    private void showExpress() {
        BottomView bottomView=new BottomView(getContext(),R.style.BottomViewTheme_Defalut,R.layout.bottom_express);
        bottomView.showBottomView(true);
        View contentView=bottomView.getView();
        RecyclerView recyclerView=contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Assigned before getExpress is called, because its onNext reads this field when the list
        // arrives.
        expressAdapter=new ExpressAdapter(getContext());
        recyclerView.setAdapter(expressAdapter);
        recyclerView.addItemDecoration(new LinearItemDecoration(2));
        getExpress();
        expressAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // position indexes the adapter's list directly, and the choice is saved in
                // mExpress for delivery to send.
                mExpress=expressAdapter.getList().get(position);
                mTvCompany.setText(mExpress.getExpressCompany());
                bottomView.dismissBottomView();
            }
        });
        Button btnCancel=contentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
            }
        });
    }

    /**
     * Fetches every courier company in one request; this call passes no page parameters.
     */
    private void getExpress() {
        Subscription subscription = DreamFacade.getInstance().getAllExpress(getContext()).subscribe(new
         Subscriber<HttpResult<List<Express>>>() {

             @Override
             public void onCompleted() {

             }

             @Override
             public void onError(Throwable e) {
                 // On a failed request the sheet stays open but empty.
                 showToast("加载失败");
             }
             @Override
             public void onNext(HttpResult<List<Express>> httpResult) {
                 // On a non-zero code the sheet stays empty, with no message.
                 if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                     expressAdapter.setList(httpResult.getData());
                 }
             }
        });
        mRxManager.add(subscription);
    }
}
