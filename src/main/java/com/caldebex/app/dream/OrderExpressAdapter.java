/*
 * Renders each OrderExpress as a row showing its time and content text. setList appends records to
 * the adapter's own list and refreshes every row. getItemCount and onBindViewHolder read that same
 * list by position. BaseViewHolder keeps the row's three views, found once by id when the holder
 * is created.
 */
package com.caldebex.app.dream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.OrderExpress;

import java.util.ArrayList;
import java.util.List;

public class OrderExpressAdapter extends RecyclerView.Adapter<OrderExpressAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Starts empty and belongs to the adapter. getList returns this same instance, so a caller
     * that edits it directly must trigger the refresh itself.
     */
    private List<OrderExpress> mList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener;

    public OrderExpressAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    public void setList(List<OrderExpress> list) {
        // Appends rather than replaces: calling setList twice with [a, b] leaves four rows. The
        // argument must be non-null for addAll.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<OrderExpress> getList() {
        return mList;
    }

    private int mCount = -1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's XML root gets no parent layout params.
        // onBindViewHolder sets expressLayout to match-parent width and wrap-content height on
        // every bind.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_express, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.expressLayout.setLayoutParams(layoutParams);
        // position runs from 0 to getItemCount() - 1, so it is always a valid index into mList.
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout expressLayout;
        TextView tvTime;
        TextView tvContent;

        public BaseViewHolder(View view) {
            super(view);
            expressLayout = view.findViewById(R.id.express_layout);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
        }

        public void setData(OrderExpress orderExpress) {
            // Time and content are shown exactly as the record returns them.
            tvTime.setText(orderExpress.getFtime());
            tvContent.setText(orderExpress.getContent());
        }
    }
}
