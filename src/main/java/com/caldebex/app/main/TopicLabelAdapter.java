/*
 * Provides a fixed number of identical topic-label rows for a vlayout section; the count is given
 * once, at construction. On bind, each row is stretched to full width and 100dp tall. A tap
 * anywhere in a row calls the OnShowTabListener without saying which row was tapped. No per-row
 * data is bound, so every row looks the same.
 */
package com.caldebex.app.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.util.DataUtils;

public class TopicLabelAdapter extends DelegateAdapter.Adapter<TopicLabelAdapter.BaseViewHolder> {


    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private int mCount =-1;
    private int mLayoutId =-1;
    private OnShowTabListener mOnShowTabListener;

    /**
     * count sets getItemCount for the life of the adapter. A count of 0 shows no rows, and no
     * method changes it later.
     */
    public TopicLabelAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count) {
        mContext = context;
        mCount = count;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
    }

    public void setOnShowTabListener(OnShowTabListener listener){
        mOnShowTabListener = listener;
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

        // The height is 100dp converted to pixels on every bind. These params replace the layout
        // params the row was inflated with.
        LinearLayout.LayoutParams topicParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,DataUtils.dp2px(mContext,100)
        );

        holder.topicLabelLayout.setLayoutParams(topicParam);

        holder.topicLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback carries no position, so every row triggers the same action, and a
                // tap does nothing while no listener is set.
                if (mOnShowTabListener!=null){
                    mOnShowTabListener.onShow();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    static class BaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout topicLabelLayout;
        TextView btnToShow;

        public BaseViewHolder(View itemView) {
            super(itemView);
            topicLabelLayout = itemView.findViewById(R.id.topic_label_layout);
            btnToShow = itemView.findViewById(R.id.btn_to_show);
        }


    }
}
