/*
 * RecyclerView adapter whose rows are inflated from item_trends_image, each with one ImageView. It
 * stores CommonImg items and a click listener for its callers. Its view holder's setData loads an
 * item's image URL through ImageLoaderUtils.
 */
package com.caldebex.app.dream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.CommonImg;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendsImageAdapter extends RecyclerView.Adapter<TrendsImageAdapter.BaseViewHolder>{
    private List<CommonImg> mList = new ArrayList<>();

    private OnItemCLicklistener mOnItemCLicklistener;

    private Context mContext;

    public TrendsImageAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener mOnItemCLicklistener) {
        this.mOnItemCLicklistener = mOnItemCLicklistener;
    }

    /**
     * Appends rather than replaces, so passing the same data twice stores each item twice; the
     * whole list is then redrawn.
     */
    public void setList(List<CommonImg> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so a caller that changes it must also call
     * notifyDataSetChanged.
     */
    public List<CommonImg> getList() {
        return mList;
    }


    @Override
    public TrendsImageAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trends_image, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendsImageAdapter.BaseViewHolder holder, int index) {
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        public BaseViewHolder(View view) {
            super(view);
            // ivPic is null if the inflated layout has no iv_pic view.
            ivPic = view.findViewById(R.id.iv_pic);
        }

        public void setData(CommonImg img) {
            ImageLoaderUtils.displayPhoto(ivPic, img.getImgUrl());
        }
    }
}
