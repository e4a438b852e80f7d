/*
 * Lists the logistics records DreamFacade.dreamOrderExpress returns for one order. The order
 * number comes from the launching intent. initView sets up the list and starts the only fetch, and
 * setClickListener wires just the back button. Unlike the dream list screens, nothing refetches on
 * resume, so the records load once per activity instance.
 */
package com.caldebex.app.dream;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.OrderExpress;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.facade.DreamFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class OrderExpressActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Read from the "orderNo" intent extra in initView. It is null if the caller left that extra
     * out, and the request map then holds a null value.
     */
    private String orderNo;

    private OrderExpressAdapter mOrderExpressAdapter;

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        mTvTitle.setText("物流信息");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(manager);
        // The adapter is built and attached before getOrderExpress, so the onNext callback always
        // has an adapter to fill.
        mOrderExpressAdapter = new OrderExpressAdapter(getContext());
        mRecyclerview.setAdapter(mOrderExpressAdapter);
        // Called only here, once per instance. OrderExpressAdapter.setList appends, so a second
        // call would duplicate every row.
        getOrderExpress();
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void getOrderExpress() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Subscription subscription = DreamFacade.getInstance().dreamOrderExpress(getContext(), map)
                .subscribe(new Subscriber<HttpResult<List<OrderExpress>>>() {
                    @Override
                    public void onStart() {
                        // The loading dialog opens before the request; both onCompleted and
                        // onError close it.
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
                    public void onNext(HttpResult<List<OrderExpress>> listHttpResult) {
                        // Records are shown only on a success code. Otherwise the list stays
                        // empty.
                        if (listHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            mOrderExpressAdapter.setList(listHttpResult.getData());
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_express;
    }
}
