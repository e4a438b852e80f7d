/*
 * RecyclerView adapter for progress entries. Each row shows the entry's text, its time and a
 * three-column grid of its images. Each view holder builds its own inner grid and
 * ShowTrendsImgAdapter once, then only swaps the image list when rebound. Rows are stretched to
 * the full screen width on every bind.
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
import com.caldebex.entity.DreamPro;
import com.caldebex.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class DreamProAdapter extends RecyclerView.Adapter<DreamProAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Starts empty and only grows through setList; the list returned by getList is this same
     * object.
     */
    private List<DreamPro> mList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener;

    public DreamProAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends rather than replaces: calling it twice with 3 entries leaves 6 rows. A null argument
     * makes addAll throw.
     */
    public void setList(List<DreamPro> list){
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<DreamPro> getList(){
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's size attributes, which is why
        // onBindViewHolder sets the row width itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dream_trends, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Width is the screen width in pixels and height wraps the content. For example, a
        // 1080-pixel-wide display gives every row 1080 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.trendsLayout.setLayoutParams(layoutParams);
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        Context mContext;
        TextView tvContent;
        TextView tvTime;
        RecyclerView mRecyclerView;
        LinearLayout trendsLayout;
        ShowTrendsImgAdapter mImgAdapter;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.mContext = itemView.getContext();
            trendsLayout = itemView.findViewById(R.id.trends_layout);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            mRecyclerView = itemView.findViewById(R.id.recyclerview);
            //创建并设置Adapter
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // Created once per holder and reused across rebinds, so setData must always reset its
            // list.
            mImgAdapter=new ShowTrendsImgAdapter(mContext);
            mRecyclerView.setAdapter(mImgAdapter);
        }

        public void setData(DreamPro dreamPro){
            tvContent.setText(dreamPro.getContent());
            // An entry without images empties the grid, which may still hold the images of the
            // entry this reused row showed before.
            if (DataUtils.isNotEmpty(dreamPro.getProImgList())){
                mImgAdapter.setList(dreamPro.getProImgList());
            } else {
                mImgAdapter.setList(new ArrayList<>());
            }
            // The time is set last but independently of the image branch, so every bind refreshes
            // both text fields.
            tvTime.setText(dreamPro.getCreateTimeStr());
        }
    }

}
