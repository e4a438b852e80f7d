/*
 * Adapter for a list of trend posts, where each row shows the post text, its creation time string
 * and a three-column grid of its images. setList appends to the held list and redraws everything,
 * and getList exposes that same list. Each view holder builds its nested RecyclerView and
 * ShowTrendsImgAdapter once. Binding a row only swaps the grid's data, so a reused row never
 * creates a new nested adapter.
 */
package com.caldebex.app.dream;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.show.ShowTrendsImgAdapter;
import com.caldebex.entity.DreamTrends;
import com.caldebex.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 乐园说
 */
public class DreamTrendsAdapter extends RecyclerView.Adapter<DreamTrendsAdapter.BaseViewHolder> {

    private List<DreamTrends> mList = new ArrayList<>();
    private Context mContext;
    private OnItemCLicklistener mOnItemCLicklistener;

    public DreamTrendsAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends rather than replaces: calling it twice with two items each leaves four rows.
     */
    public void setList(List<DreamTrends> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<DreamTrends> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout attributes on the item's root in the XML are not applied;
        // the row width is set in onBindViewHolder instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dream_trends, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // 对控件进行初始化
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Each row's trends layout is made exactly as wide as the screen in pixels (for example
        // 1080 on a 1080-pixel-wide display), with height following content. The LinearLayout
        // parameters assume its parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.trendsLayout.setLayoutParams(layoutParams);
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerView;
        Context mContext;
        ShowTrendsImgAdapter mImgAdapter;
        LinearLayout trendsLayout;
        TextView tvContent;
        TextView tvTime;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            mRecyclerView = itemView.findViewById(R.id.recyclerview);
            trendsLayout = itemView.findViewById(R.id.trends_layout);
            // Built once per holder with three image columns; setData refills this same adapter on
            // every rebind.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(layoutManager);
            mImgAdapter = new ShowTrendsImgAdapter(mContext);
            mRecyclerView.setAdapter(mImgAdapter);
        }

        public void setData(DreamTrends trends) {
            tvContent.setText(trends.getContent());
            // A post without images empties the grid, which may still hold the images of the post
            // this reused row showed before.
            if (DataUtils.isNotEmpty(trends.getTrendsImgList())) {
                mImgAdapter.setList(trends.getTrendsImgList());
            } else {
                mImgAdapter.setList(new ArrayList<>());
            }
            tvTime.setText(trends.getCreateTimeStr());
        }
    }
}
