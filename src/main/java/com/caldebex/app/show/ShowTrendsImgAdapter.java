/*
 * Feeds one post's image grid: each cell shows one CommonImg and reports its own index when
 * tapped. setList swaps in a new image list, and getList turns the current list into URLs in the
 * same order, so a tapped index also indexes that URL list.
 */
package com.caldebex.app.show;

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

/**
 * Description: 动态图片adapter
 */
public class ShowTrendsImgAdapter extends RecyclerView.Adapter<ShowTrendsImgAdapter.BaseViewHolder> {


    private List<CommonImg> mList = new ArrayList<>();

    private OnItemCLicklistener mOnItemCLicklistener;

    private Context mContext;

    public ShowTrendsImgAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    public void setList(List<CommonImg> list) {
        // Clearing first makes this a full replacement, so a recycled grid never keeps the
        // previous post's images.
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Builds a new list on each call, so changing the returned list does not affect the adapter.
     */
    public ArrayList<String> getList(){
        ArrayList<String> list = new ArrayList<>();

        for (CommonImg commonImg : mList){
            list.add(commonImg.getImgUrl());
        }
        return list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trends_image, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, final int position) {
        CommonImg commonImg = mList.get(position);
        ImageLoaderUtils.displayPhoto(baseViewHolder.ivImg, commonImg.getImgUrl());

        // The captured position is the index at bind time, and the listener is notified only when
        // one has been set.
        baseViewHolder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCLicklistener != null) {
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        public BaseViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_pic);
        }
    }

}
