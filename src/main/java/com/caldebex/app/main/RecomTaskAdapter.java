/*
 * Supplies a vlayout section of task cards whose item count is fixed at three, whatever the goods
 * list holds. No data is bound to the cards. Each bind only attaches a click handler that reports
 * the tapped position to the registered listener. The LayoutHelper and layout id come from the
 * constructor. mList is appended to by setList and exposed through getList.
 */
package com.caldebex.app.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Goods;

import java.util.ArrayList;
import java.util.List;

public class RecomTaskAdapter extends DelegateAdapter.Adapter<RecomTaskAdapter.BaseViewHolder> {


    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private int mCount =-1;
    private int mLayoutId =-1;
    private OnItemCLicklistener mOnItemCLicklistener;

    private List<Goods> mList = new ArrayList<>();

    public RecomTaskAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener listener){
        mOnItemCLicklistener = listener;
    }

    /**
     * Goods added here are kept and returned by getList but do not change how many cards show,
     * because getItemCount ignores them. notifyDataSetChanged just rebinds the same three cards.
     */
    public void setList(List<Goods> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<Goods> getList(){
        return mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        return new BaseViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // This is the only per-item work. Position 0, 1 or 2 is passed to the listener, and a tap
        // does nothing when no listener has been set.
        holder.taskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCLicklistener!=null){
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return 3;
    }


    static class BaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout taskLayout;

        public BaseViewHolder(View itemView) {
            super(itemView);
            taskLayout = itemView.findViewById(R.id.task_layout);
        }
    }
}
