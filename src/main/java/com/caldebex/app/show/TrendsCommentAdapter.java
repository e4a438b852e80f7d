/*
 * Shows one post followed by its comments in a RecyclerView. Adapter position 0 is always a header
 * row drawn from the ShowTrends given to setTrends, and every later position n shows comment n-1
 * of mList. Taps in the header on the follow button, the praise area, the topic text and the
 * images are passed, by row position or image index, to the OnTrendsClickListener the caller
 * supplies. The post must be set before the header binds, because binding reads mShowTrends
 * without a check. Comments arrive through setList, which appends, so repeated calls build up one
 * growing list.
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.ShowTrends;
import com.caldebex.entity.ShowTrendsComment;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 帖子评论详情
 */

public class TrendsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ShowTrendsComment> mList = new ArrayList<>();
    private OnTrendsClickListener mOnTrendsClickListener;
    private ShowTrends mShowTrends;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; the two values
     * only need to differ.
     */
    private int type_Header = 1;
    private int type_comment = 2;

    public TrendsCommentAdapter(Context context) {
        mContext = context;
    }

    public void setOnTrendsClickListener(OnTrendsClickListener onTrendsClickListener) {
        mOnTrendsClickListener = onTrendsClickListener;
    }

    public void setTrends(ShowTrends showTrends) {
        mShowTrends = showTrends;
        notifyDataSetChanged();
    }


    /**
     * Appends rather than replaces: loading a second page of 10 comments after a first page of 10
     * leaves 20 in mList and 21 rows.
     */
    public void setList(List<ShowTrendsComment> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it show only after a notify call.
     */
    public List<ShowTrendsComment> getList() {
        return mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == type_Header) {
            // Inflated without a parent, so the root's XML layout params are not applied;
            // onBindViewHolder later gives the inner layout an explicit screen width.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_trends, null);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
            return new CommentViewHolder(view);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header, and getItemCount reserves that row even when there are
        // no comments.
        if (position == 0) {
            return type_Header;
        }
        return type_comment;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Each row is forced to full screen width with wrapped height.
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (holder instanceof HeadViewHolder) {
            final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.trendsLayout.setLayoutParams(layoutParam);

            // In the header row the position is always 0, so onAttention and onPraise receive 0,
            // not an index into mList.
            headViewHolder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTrendsClickListener != null) {
                        mOnTrendsClickListener.onAttention(position);
                    }
                }
            });
            headViewHolder.praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTrendsClickListener != null) {
                        mOnTrendsClickListener.onPraise(position);
                    }
                }
            });

            // Set again on every bind. The callback's own position is the tapped image's index and
            // shadows the row position. The image list is passed on only when the image adapter
            // holds at least one entry.
            headViewHolder.mImgAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
                @Override
                public void onClick(int position) {
                    ArrayList<String> imgList = headViewHolder.mImgAdapter.getList();
                    if (DataUtils.isNotEmpty(imgList)) {
                        if (mOnTrendsClickListener != null) {
                            mOnTrendsClickListener.onPhotoView(position, imgList);
                        }
                    }
                }
            });


            // The topic prefix stays empty when there is no topic name, so both spans below then
            // cover zero characters and only the post text shows.
            String topicName = "";
            if (DataUtils.isNotEmpty(mShowTrends.getTopicName())) {
                topicName = "#" + mShowTrends.getTopicName() + "#";
            }
            String content = topicName + mShowTrends.getContent();

            // Example: topic Jazz with content Hello gives #Jazz#Hello, and characters 0 to 5, the
            // #Jazz# part, are coloured and clickable.
            SpannableString spanStr = new SpannableString(content);

            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9B21")), 0, topicName.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Tapping the topic reports row 0 to onTopicInfo. updateDrawState does not call super,
            // so no underline or link colour is drawn over the colour span.
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mOnTrendsClickListener != null) {
                        mOnTrendsClickListener.onTopicInfo(position);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, topicName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            headViewHolder.tvContent.setText(spanStr);

            // LinkMovementMethod lets the ClickableSpan inside tvContent respond to taps.
            headViewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            headViewHolder.setData(mShowTrends);
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            commentViewHolder.commentLayout.setLayoutParams(layoutParam);
            // Row position maps to position - 1 in mList because row 0 is the header; for example
            // row 3 shows comment 2.
            if (mList.size() > 0) {
                commentViewHolder.setData(mList.get(position - 1));
            }

        }


    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty comment list still yields a single row.
        return mList.size() + 1;
    }

    /**
     * Holds the views of one comment row. setData fills only the text, name, time and avatar, and
     * leaves the picture and praise views as inflated.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout commentLayout;
        TextView tvUsername;
        ImageView ivUserHeader;
        TextView tvContent;
        TextView tvTime;
        ImageView ivPic;
        TextView tvPraise;
        ImageView ivPraise;
        LinearLayout praiseLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            tvUsername = itemView.findViewById(R.id.tv_username);
            ivUserHeader = itemView.findViewById(R.id.iv_user_header);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvPraise = itemView.findViewById(R.id.tv_praise);
            ivPraise = itemView.findViewById(R.id.iv_praise);
            praiseLayout = itemView.findViewById(R.id.praise_layout);
            commentLayout = itemView.findViewById(R.id.comment_layout);

        }

        public void setData(ShowTrendsComment showTrendsComment) {
            tvContent.setText(showTrendsComment.getContent());
            tvUsername.setText(showTrendsComment.getUsername());
            tvTime.setText(showTrendsComment.getCreateTimeStr());
            ImageLoaderUtils.displayPhoto(ivUserHeader, showTrendsComment.getFace());
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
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


        public HeadViewHolder(View itemView) {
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


            // The three-column image grid and its adapter are created once per holder. setData
            // only swaps the image list, and the click listener is attached in onBindViewHolder.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(manager);
            mImgAdapter = new ShowTrendsImgAdapter(mContext);
            mRecyclerView.setAdapter(mImgAdapter);
        }

        public void setData(ShowTrends showTrends) {
            ImageLoaderUtils.displayPhoto(ivUserHeader, showTrends.getFace());
            tvUsername.setText(showTrends.getUsername());
            // Counts are turned into strings because TextView.setText with an int looks up a
            // string resource.
            tvPraise.setText(showTrends.getPraise() + "");
            tvComment.setText(showTrends.getComments() + "");
            tvTime.setText(showTrends.getCreateTimeStr());
            mImgAdapter.setList(showTrends.getTrendsImgList());
            // An isPraise of 0 picks the unpraised icon; any other value picks the praised one.
            if (showTrends.getIsPraise() == 0) {
                ivPraise.setImageResource(R.mipmap.xihuan_n);
            } else {
                ivPraise.setImageResource(R.mipmap.xihuan_p);
            }

        }
    }


}
