/*
 * Renders a vlayout section of discussion-topic cards from a list of ShowTopic entries. The caller
 * provides the LayoutHelper and item layout, appends topics through setList, and registers a
 * listener that receives the tapped position. Binding attaches the click handler and then lets the
 * view holder fill in the picture, name and participant line for the topic at that position.
 */
package com.caldebex.app.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.ShowTopic;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class RecomTopicAdapter extends DelegateAdapter.Adapter<RecomTopicAdapter.BaseViewHolder> {


    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private int mCount =-1;
    private int mLayoutId =-1;
    private OnItemCLicklistener mOnItemCLicklistener;

    private List<ShowTopic> mList = new ArrayList<>();

    public RecomTopicAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener listener){
        mOnItemCLicklistener = listener;
    }

    /**
     * Appends to mList, so repeated calls accumulate topics. getItemCount grows with the list, and
     * notifyDataSetChanged rebinds every card.
     */
    public void setList(List<ShowTopic> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ShowTopic> getList(){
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

        holder.topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCLicklistener!=null){
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });

        // The position is always inside mList because getItemCount returns its size.
        holder.setData(mList.get(position));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the four child views once per inflated card and maps a ShowTopic onto them. This
     * keeps the adapter's bind step down to a click handler and one setData call.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout topicLayout;
        ImageView ivTopicFace;
        TextView tvTopicName;
        TextView tvTopicPro;

        public BaseViewHolder(View itemView) {
            super(itemView);
            topicLayout = itemView.findViewById(R.id.topic_layout);
            ivTopicFace = itemView.findViewById(R.id.iv_topic_face);
            tvTopicName = itemView.findViewById(R.id.tv_topic_name);
            tvTopicPro = itemView.findViewById(R.id.tv_topic_pro);
        }

        /**
         * The third line is the topic's hot count followed by a fixed Chinese phrase, so a count
         * of 42 shows as "42位网友讨论中".
         */
        public void setData(ShowTopic topic){
            ImageLoaderUtils.displayPhoto(ivTopicFace, topic.getTopicFace());
            tvTopicName.setText(topic.getTopicName());
            tvTopicPro.setText(topic.getTopicHot()+"位网友讨论中");
        }

    }
}
