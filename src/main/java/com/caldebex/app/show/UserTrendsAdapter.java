/*
 * Binds a list of posts, each shown as a full card with avatar, name, time, counts, an image grid
 * and text that begins with a clickable topic tag. There is no header row, so adapter positions
 * index mList directly, and every callback reports that position. setList replaces the whole list.
 * Taps on the card go to the OnItemCLicklistener, and taps on the follow button and the topic tag
 * go to the OnTrendsClickListener. Both listeners are optional and are checked for null at tap
 * time.
 */
package com.caldebex.app.show;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.ShowTrends;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class UserTrendsAdapter extends RecyclerView.Adapter<UserTrendsAdapter.BaseViewHolder> {
    private Context mContext;
    /**
     * Backing list owned by the adapter; setList copies entries into it rather than keeping the
     * caller's list.
     */
    private List<ShowTrends> mList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener;
    private OnTrendsClickListener mOnTrendsClickListener;

    public UserTrendsAdapter(Context context) {
        mContext = context;
    }

    public void setOnTrendsClickListener(OnTrendsClickListener onTrendsClickListener) {
        mOnTrendsClickListener = onTrendsClickListener;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Clears before adding, so each call replaces the shown posts; for example, calling setList
     * with 5 items after 8 leaves 5 rows.
     */
    public void setList(List<ShowTrends> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself. Callers read items by adapter position through it and must
     * call a notify method after changing it.
     */
    public List<ShowTrends> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the list, so the root keeps its XML layout params and fills the width.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_trends, parent, false);
        return new UserTrendsAdapter.BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Listeners are attached on every bind and capture this bind's position, which is the
        // value the callbacks receive.
        holder.trendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null) {
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTrendsClickListener != null) {
                    mOnTrendsClickListener.onAttention(position);
                }
            }
        });


        ShowTrends showTrends = mList.get(position);
        // Empty when the post has no topic name, which makes both spans zero-length so the text is
        // only the post content.
        String topicName = "";
        if (DataUtils.isNotEmpty(showTrends.getTopicName())) {
            topicName = "#" + showTrends.getTopicName() + "#";
        }
        String content = topicName + showTrends.getContent();

        SpannableString spanStr = new SpannableString(content);

        // Colours the topic tag. With topic Rock and content Hi, the text is #Rock#Hi and
        // characters 0 to 5 are coloured.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9B21")), 0, topicName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Makes the same range tappable and reports this row's position to onTopicInfo.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnTrendsClickListener != null) {
                    mOnTrendsClickListener.onTopicInfo(position);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the link colour does not replace the orange.
                ds.setUnderlineText(false);
            }
        }, 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvContent.setText(spanStr);
        // This is needed for the topic ClickableSpan to receive taps.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.setData(showTrends);
    }

    @Override
    public int getItemCount() {
        // One row per post, with no extra rows.
        return mList.size();
    }

    /**
     * Caches the card's views; the image grid is set up in setData rather than here.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        TextView tvContent;
        TextView tvUsername;
        ImageView ivUserHeader;
        TextView tvTime;
        TextView tvPraise;
        ImageView ivPraise;
        TextView tvComment;
        ImageView ivComment;
        TextView tvAttention;
        ShowTrendsImgAdapter mImgAdapter;
        LinearLayout trendsLayout;
        LinearLayout userLayout;
        LinearLayout praiseLayout;
        LinearLayout commentLayout;


        public BaseViewHolder(View itemView) {
            super(itemView);
            trendsLayout = itemView.findViewById(R.id.trends_layout);
            userLayout = itemView.findViewById(R.id.user_layout);
            tvUsername = itemView.findViewById(R.id.tv_username);
            ivUserHeader = itemView.findViewById(R.id.iv_user_header);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            mRecyclerView = itemView.findViewById(R.id.recyclerview);
            tvPraise = itemView.findViewById(R.id.tv_praise);
            tvComment = itemView.findViewById(R.id.tv_comment);
            ivPraise = itemView.findViewById(R.id.iv_praise);
            ivComment = itemView.findViewById(R.id.iv_comment);
            praiseLayout = itemView.findViewById(R.id.praise_layout);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            tvAttention = itemView.findViewById(R.id.tv_attention);


        }

        public void setData(ShowTrends showTrends) {
            ImageLoaderUtils.displayPhoto(ivUserHeader, showTrends.getFace());
            tvUsername.setText(showTrends.getUsername());
            // Counts become strings so that setText does not treat the int as a string resource
            // id.
            tvPraise.setText(showTrends.getPraise() + "");
            tvComment.setText(showTrends.getComments() + "");
            tvTime.setText(showTrends.getCreateTimeStr());


            // A new three-column layout manager and image adapter are created on every bind,
            // replacing any left over from a recycled row, so mImgAdapter always refers to the
            // current post's images.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(manager);
            mImgAdapter = new ShowTrendsImgAdapter(mContext);
            mRecyclerView.setAdapter(mImgAdapter);
            mImgAdapter.setList(showTrends.getTrendsImgList());
            // An isPraise of 0 shows the unpraised icon; any other value shows the praised one.
            if (showTrends.getIsPraise() == 0) {
                ivPraise.setImageResource(R.mipmap.xihuan_n);
            } else {
                ivPraise.setImageResource(R.mipmap.xihuan_p);
            }

        }
    }


}
