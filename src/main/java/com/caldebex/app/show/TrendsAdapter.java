/*
 * Shows a list of ShowTrends rows, each with the author, counts, a grid of images and text that
 * starts with a clickable "#topic#". Each holder owns a nested ShowTrendsImgAdapter for the
 * images, and onBindViewHolder fills the row through setData. Taps are passed with the bound
 * adapter position to the two listeners set from outside. setList appends, so a caller that wants
 * to replace the rows clears getList() first.
 */
package com.caldebex.app.show;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class TrendsAdapter extends RecyclerView.Adapter<TrendsAdapter.BaseViewHolder> {

    /**
     * getList returns this live list. Callers that change it directly must then call
     * notifyDataSetChanged themselves.
     */
    private List<ShowTrends> mList = new ArrayList<>();
    private Context mContext;
    private OnTrendsClickListener mOnTrendsClickListener;
    private OnItemCLicklistener mOnItemCLicklistener;

    public TrendsAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnTrendsClickListener(OnTrendsClickListener onTrendsClickListener) {
        mOnTrendsClickListener = onTrendsClickListener;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    public void setList(List<ShowTrends> list) {
        // Adds to the existing items, so calling it twice shows both pages. A null list makes
        // addAll throw.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ShowTrends> getList() {
        return mList;
    }

    @Override
    public TrendsAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item's root view are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_trends, null);
        return new TrendsAdapter.BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Listeners are attached again on every bind and capture the position as it was bound. A
        // missing listener is checked only at tap time, so it can be set after binding.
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

        holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTrendsClickListener != null) {
                    mOnTrendsClickListener.onPraise(position);
                }
            }
        });

        holder.mImgAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int currentPosition) {
                // Image taps are forwarded only when the grid has images. currentPosition is the
                // index within this trend's grid.
                ArrayList<String> imgList = holder.mImgAdapter.getList();
                if(DataUtils.isNotEmpty(imgList)) {
                    if (mOnTrendsClickListener != null) {
                        mOnTrendsClickListener.onPhotoView(currentPosition, imgList);
                    }
                }
            }
        });

        ShowTrends trends = mList.get(position);
        holder.setData(trends);



        // With no topic, topicName stays empty and both spans cover zero characters. For topic
        // "run" and content "hi", the text is "#run#hi" and the spans cover characters 0 to 5.
        String topicName = "";
        if (DataUtils.isNotEmpty(trends.getTopicName())) {
            topicName = "#" + trends.getTopicName() + "#";
        }

        String content = topicName + trends.getContent();

        // The "#topic#" prefix is highlighted and opens the topic when tapped
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FE9B21"));
        ss.setSpan(fcs, 0, topicName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnTrendsClickListener != null) {
                    mOnTrendsClickListener.onTopicInfo(position);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the link underline, so the span keeps only the colour set by
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, 0, topicName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent.setText(ss);

        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout trendsLayout, userLayout;
        LinearLayout commentLayout, praiseLayout;
        ImageView ivUserHeader, ivPraise, ivComment;
        TextView tvUsername, tvContent;
        TextView tvPraise, tvComment, tvTime, tvAttention;
        RecyclerView mRecyclerView;

        ShowTrendsImgAdapter mImgAdapter;

        public BaseViewHolder(View v) {
            super(v);
            trendsLayout = v.findViewById(R.id.trends_layout);
            userLayout = v.findViewById(R.id.user_layout);
            tvUsername = v.findViewById(R.id.tv_username);
            ivUserHeader = v.findViewById(R.id.iv_user_header);
            tvContent = v.findViewById(R.id.tv_content);
            tvTime = v.findViewById(R.id.tv_time);
            mRecyclerView = v.findViewById(R.id.recyclerview);

            tvPraise = v.findViewById(R.id.tv_praise);
            tvComment = v.findViewById(R.id.tv_comment);
            ivPraise = v.findViewById(R.id.iv_praise);
            ivComment = v.findViewById(R.id.iv_comment);
            praiseLayout = v.findViewById(R.id.praise_layout);
            commentLayout = v.findViewById(R.id.comment_layout);
            tvAttention = v.findViewById(R.id.tv_attention);

            // The three-column grid and its adapter are created once per holder and reused on
            // every bind.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(layoutManager);
            mImgAdapter = new ShowTrendsImgAdapter(mContext);
            mRecyclerView.setAdapter(mImgAdapter);

        }

        public void setData(ShowTrends trends) {
            ImageLoaderUtils.displayPhoto(ivUserHeader, trends.getFace());
            tvUsername.setText(trends.getUsername());
            // The numbers are turned into strings, because setText with an int would treat it as a
            // resource id.
            tvPraise.setText(trends.getPraise() + "");
            tvComment.setText(trends.getComments() + "");
            tvTime.setText(trends.getCreateTimeStr());

            mImgAdapter.setList(trends.getTrendsImgList());

            // An isPraise of 0 shows the unpraised icon; any other value shows the praised one.
            if (trends.getIsPraise() == 0) {
                ivPraise.setImageResource(R.mipmap.xihuan_n);
            } else {
                ivPraise.setImageResource(R.mipmap.xihuan_p);
            }

        }
    }
}
