/*
 * Shows ShowTopic names as fixed-height rows in a RecyclerView and reports taps by position to an
 * OnItemCLicklistener. setList adds to the backing list, and getList returns that same list.
 * ChooseTopicActivity indexes that list with the reported position to get the chosen topic.
 */
package com.caldebex.app.show;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.ShowTopic;
import com.caldebex.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicAdapter extends RecyclerView.Adapter<ChooseTopicAdapter.BaseViewHolder> {

    private Context mContext;
    private List<ShowTopic> mList;
    private OnItemCLicklistener mOnItemCLicklistener;

    public ChooseTopicAdapter(Context context) {
        mList = new ArrayList<>();
        this.mContext = context;

    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends rather than replaces. With 3 topics held, setList with 2 more gives 5 rows, and
     * passing the same list twice shows each topic twice.
     */
    public void setList(List<ShowTopic> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ShowTopic> getList() {
        return mList;
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the row's root layout params from the XML are dropped, so
        // onBindViewHolder sets them in code.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_topic, null);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Gives each row full width and a 50 dp height, converted to pixels for the device.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext, 50));
        holder.topicNameLayout.setLayoutParams(layoutParams);
        // A new listener replaces the old one each time a recycled holder is bound to another
        // position, so taps report the current position.
        holder.topicNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null) {
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
        holder.setData(mList.get(position));
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * The item_choose_topic layout must contain topic_name_layout and tv_topic_name.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout topicNameLayout;
        TextView tvTopicName;

        public BaseViewHolder(View itemView) {
            super(itemView);
            topicNameLayout = itemView.findViewById(R.id.topic_name_layout);
            tvTopicName = itemView.findViewById(R.id.tv_topic_name);
        }

        public void setData(ShowTopic showTopic) {
            tvTopicName.setText(showTopic.getTopicName());
        }
    }
}
