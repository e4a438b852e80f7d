/*
 * RecyclerView adapter for dream comment rows, each showing the commenter's avatar, username,
 * comment text and creation time. setList only appends, so paging works by the screen clearing
 * getList() on refresh and then adding each page through setList. Every bind stretches the row's
 * trends_layout to the screen width.
 */
package com.caldebex.app.dream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.DreamComment;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 梦想评论列表
 */
public class DreamCommentAdapter extends RecyclerView.Adapter<DreamCommentAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * The live backing list. getList returns this same instance, which the comment screen clears
     * directly before a refresh.
     */
    private List<DreamComment> mList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener;

    public DreamCommentAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends a page and redraws everything; earlier pages stay in place.
     */
    public void setList(List<DreamComment> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<DreamComment> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's XML layout attributes are dropped. That is why the row
        // width is set in code at bind time.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_dream_comment, null);
        return new BaseViewHolder(v);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // The width comes from the display metrics, so it is the full screen width in pixels (for
        // example 1080 on a 1080-pixel-wide screen), whatever the parent's padding.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.trendsLayout.setLayoutParams(layoutParams);

        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    static class BaseViewHolder extends RecyclerView.ViewHolder {

        ImageView ivUserHeader;
        TextView tvUsername;
        TextView tvContent;
        TextView tvTime;
        LinearLayout trendsLayout;

        Context mContext;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            trendsLayout = itemView.findViewById(R.id.trends_layout);
            ivUserHeader = itemView.findViewById(R.id.iv_user_header);
            tvUsername = itemView.findViewById(R.id.tv_username);
        }

        /**
         * 绑定数据
         */
        public void setData(DreamComment comment) {

            ImageLoaderUtils.displayPhoto(ivUserHeader, comment.getFace());
            tvUsername.setText(comment.getUsername());
            tvContent.setText(comment.getContent());
            tvTime.setText(comment.getCreateTimeStr());

        }

    }
}
