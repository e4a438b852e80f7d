/*
 * Shows the signed-in user's orders. startRequest calls orderList, which sends the stored user id
 * to the order API on an IO thread. On the main thread, a success code replaces mList and
 * refreshes OrderAdapter. Each row shows the order number, a status label and the amount paid. A
 * tap opens OrderInfoActivity with that order's number. mList is shared by the request callback
 * and the adapter, and both only touch it on the main thread.
 */
package com.caldebex.app.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.personal.OrderInfoActivity;
import com.caldebex.entity.GoodsOrder;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.OrderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的订单: the signed-in user's orders; a tap opens the order detail.
 */
public class OrderActivity extends BaseActivity {

    /**
     * The adapter's only data. orderList replaces its contents, and every change is followed by
     * notifyDataSetChanged.
     */
    private List<GoodsOrder> mList = new ArrayList<>();
    /**
     * Created with the activity so initView can attach it before any data arrives. Until then it
     * reports zero rows.
     */
    private OrderAdapter mAdapter = new OrderAdapter();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setClickListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void startRequest() {
        orderList();
    }

    /**
     * 订单列表
     */
    private void orderList() {
        Map<String, Object> params = new HashMap<>();
        // Requires a stored user, because the result of getUser is used directly for its id.
        params.put("userId", SpManager.getUser(getContext()).getUserId());
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), OrderService.class)
                .orderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsOrder>>>() {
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
                        // On failure the dialog closes and the list keeps whatever it showed
                        // before.
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsOrder>> result) {
                        // Any other code leaves the previous rows in place without a message.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // Clearing before addAll replaces the rows. A second request shows the
                            // new list instead of appending duplicates.
                            mList.clear();
                            mList.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_order, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // final so the click listener below can capture the order bound to this row.
            final GoodsOrder order = mList.get(position);
            holder.tvOrderNo.setText("订单编号：" + order.getOrderNo());
            // The label is looked up by the order's status. A status missing from the map yields
            // null, which shows as empty text.
            holder.tvOrderStatus.setText(AppConstant.orderStatusMap.get(order.getOrderStatus()));
            holder.tvPayMoney.setText("￥" + order.getPayMoney());
            // A new listener is set on every bind, so a recycled row opens the order it now shows,
            // not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the order number is passed, under the extra "orderNo".
                    gotoActivity(new Intent(getContext(), OrderInfoActivity.class)
                            .putExtra("orderNo", order.getOrderNo()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * The three text views are found once per inflated row, so later binds do no lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvOrderNo;
            TextView tvOrderStatus;
            TextView tvPayMoney;

            ViewHolder(View itemView) {
                super(itemView);
                tvOrderNo = itemView.findViewById(R.id.tv_order_no);
                tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
                tvPayMoney = itemView.findViewById(R.id.tv_pay_money);
            }
        }
    }
}
