/*
 * Shows one topic as a list: a header row bound from a single ShowTopic, followed by one row per
 * ShowTrends post. Adapter position 0 is always the header, and position p (p ≥ 1) shows list
 * entry p − 1, so the item count is the list size plus one. Each post row owns a nested
 * three-column image grid driven by its own ShowTrendsImgAdapter. Taps on a row, its attention
 * label, its like area or one of its images are passed out through two optional listeners that the
 * host registers with the setters. Nothing is sent while a listener is unset.
 */
package com.caldebex.app.show;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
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
import com.caldebex.entity.ShowTopic;
import com.caldebex.entity.ShowTrends;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and read display metrics; each nested grid and image adapter is built
     * with it too.
     */
    private Context mContext;

    private OnTrendsClickListener mOnTrendsClickListener;

    private OnItemCLicklistener mOnItemCLicklistener;

    /**
     * Header data; it stays null until setShowTopic is called, and until then the header row is
     * bound with no data.
     */
    private ShowTopic mShowTopic;

    /**
     * Posts shown below the header; index i here is adapter position i + 1.
     */
    private List<ShowTrends> mList = new ArrayList<>();

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any type
     * other than type_topic gets a post row.
     */
    private int type_topic = 1;
    private int type_trends = 2;


    public ShowTopicAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnTrendsClickListener(OnTrendsClickListener onTrendsClickListener) {
        this.mOnTrendsClickListener = onTrendsClickListener;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        this.mOnItemCLicklistener = onItemCLicklistener;
    }

    public void setShowTopic(ShowTopic showTopic){
        this.mShowTopic = showTopic;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows it twice; to replace the
     * content, clear getList() first and then call this.
     */
    public void setList(List<ShowTrends> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list, not a copy, so changes made through it appear only after a
     * notify call.
     */
    public List<ShowTrends> getList() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == type_topic) {
            // Rows are inflated with a null parent, so the layout's own root sizing is not
            // applied; onBindViewHolder sets the width instead.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_header, null);
            return new TopicViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_trends, null);
            return new TrendsViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every bound row's container gets the full display width in pixels and a wrap-content
        // height; a new params object is built on each bind.
        DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metric.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            topicViewHolder.topicLayout.setLayoutParams(params);
            // Until setShowTopic runs, the header keeps whatever its views already show.
            if (mShowTopic != null) {
                topicViewHolder.setData(mShowTopic);
            }
        } else {
            final TrendsViewHolder trendsViewHolder = (TrendsViewHolder) holder;
            trendsViewHolder.trendsLayout.setLayoutParams(params);
            if (mList.size() > 0) {
                // Skips past the header: with three posts the count is 4, and position 3 reads
                // index 2.
                final ShowTrends showTrends = mList.get(position - 1);
                trendsViewHolder.setData(showTrends);

                // These listeners are set again on every bind and capture this bind's adapter
                // position, so the callbacks receive the adapter position, which is one more than
                // the list index.
                trendsViewHolder.trendsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemCLicklistener != null) {
                            mOnItemCLicklistener.onClick(position);
                        }

                    }
                });

                trendsViewHolder.tvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnTrendsClickListener != null) {
                            mOnTrendsClickListener.onAttention(position);
                        }
                    }
                });


                trendsViewHolder.praiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnTrendsClickListener != null) {
                            mOnTrendsClickListener.onPraise(position);
                        }


                    }
                });

                // The position here is the tapped image's index within the grid and shadows the
                // row position; it is paired with the grid's URL list, and nothing is sent when
                // that list is empty.
                trendsViewHolder.mImgAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
                    @Override
                    public void onClick(int position) {
                        ArrayList<String> imgList = trendsViewHolder.mImgAdapter.getList();
                        if (DataUtils.isNotEmpty(imgList) && mOnTrendsClickListener != null) {
                            mOnTrendsClickListener.onPhotoView(position,imgList);
                        }

                    }
                });


                // A post with a topic name has the name wrapped in '#' and placed before its
                // content; for example, topic Food and content Hi give '#Food#Hi'.
                String topicName = "";
                if (DataUtils.isNotEmpty(showTrends.getTopicName())) {
                    topicName = "#" + showTrends.getTopicName() + "#";
                }

                String topicContent = topicName + showTrends.getContent();

                SpannableString spannableString = new SpannableString(topicContent);
                // Colours only the prefix, which is characters 0 to 6 in the example; with no
                // topic name the span covers no characters and the whole text keeps its default
                // colour.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9B21")), 0, topicName.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                trendsViewHolder.tvContent.setText(spannableString);
                // LinkMovementMethod lets any clickable spans in the content respond to taps.
                trendsViewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());


                trendsViewHolder.setData(showTrends);
            }

        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header, so an empty list still shows the header.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return type_topic;
        }
        return type_trends;
    }

    /**
     * Holds the header views; setData fills them from a ShowTopic.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        LinearLayout topicLayout;
        ImageView ivTopicFace;
        TextView tvTopicName;
        TextView tvTopicIntro;
        TextView tvTopicHot;


        public TopicViewHolder(View view) {
            super(view);
            topicLayout = view.findViewById(R.id.topic_layout);

            ivTopicFace = view.findViewById(R.id.iv_topic_face);
            tvTopicName = view.findViewById(R.id.tv_topic_name);
            tvTopicHot = view.findViewById(R.id.tv_topic_hot);
            tvTopicIntro = view.findViewById(R.id.tv_topic_intro);

        }

        public void setData(ShowTopic topic){
            ImageLoaderUtils.displayPhoto(ivTopicFace, topic.getTopicFace());
            tvTopicName.setText(topic.getTopicName());
            // The participant count is followed by a fixed suffix, and the intro gets a fixed
            // prefix; both are added here rather than taken from the data.
            tvTopicHot.setText(topic.getTopicHot()+"人参与讨论");
            tvTopicIntro.setText("导语："+topic.getIntroduce());
        }
    }


    /**
     * Holds one post's views; the image grid and its adapter are created once per holder and
     * reused on each rebind.
     */
    class TrendsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout trendsLayout;
        LinearLayout userLayout;
        TextView tvUsername;
        ImageView ivUserHeader;
        TextView tvContent;
        TextView tvTime;
        RecyclerView mRecyclerView;
        TextView tvPraise;
        TextView tvComment;
        LinearLayout praiseLayout;
        LinearLayout commentLayout;
        TextView tvAttention;
        ImageView ivPraise;
        ImageView ivComment;

        ShowTrendsImgAdapter mImgAdapter;

        public TrendsViewHolder(View view) {
            super(view);

            trendsLayout = view.findViewById(R.id.trends_layout);
            userLayout = view.findViewById(R.id.user_layout);
            tvUsername = view.findViewById(R.id.tv_username);
            ivUserHeader = view.findViewById(R.id.iv_user_header);

            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            mRecyclerView = view.findViewById(R.id.recyclerview);
            tvPraise = view.findViewById(R.id.tv_praise);
            tvComment = view.findViewById(R.id.tv_comment);
            ivPraise = view.findViewById(R.id.iv_praise);
            ivComment = view.findViewById(R.id.iv_comment);

            praiseLayout = view.findViewById(R.id.praise_layout);
            commentLayout = view.findViewById(R.id.comment_layout);

            tvAttention = view.findViewById(R.id.tv_attention);

            // Images are laid out three per row.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(layoutManager);
            mImgAdapter = new ShowTrendsImgAdapter(mContext);
            mRecyclerView.setAdapter(mImgAdapter);


        }


        /**
         * Refreshes the user, counts, time and images for a post; the content text is set
         * separately in onBindViewHolder.
         */
        public void setData(ShowTrends showTrends) {
            ImageLoaderUtils.displayPhoto(ivUserHeader, showTrends.getFace());
            tvUsername.setText(showTrends.getUsername());
            tvPraise.setText(showTrends.getPraise() + "");
            tvComment.setText(showTrends.getComments() + "");
            tvTime.setText(showTrends.getCreateTimeStr());
            // Replaces the grid's images, so a recycled holder drops the previous post's pictures.
            mImgAdapter.setList(showTrends.getTrendsImgList());
            // An isPraise of 0 shows the unliked icon; any other value shows the liked icon.
            if (showTrends.getIsPraise() == 0){
                ivPraise.setImageResource(R.mipmap.xihuan_n);
            }else {
                ivPraise.setImageResource(R.mipmap.xihuan_p);
            }
        }
    }


}
