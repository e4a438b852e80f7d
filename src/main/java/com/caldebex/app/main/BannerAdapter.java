/*
 * Renders the home-screen banner as one vlayout item. setDataList keeps the ShowBanner list plus a
 * parallel list of their image URLs, then triggers a rebind. onBindViewHolder hands the URLs to a
 * new AdapterDemo, sets up the Banner widget and starts auto-play. Page clicks are forwarded by
 * position to the listener set through setOnItemCLicklistener, and the caller resolves that
 * position against getDataList.
 */
package com.caldebex.app.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.ShowBanner;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.banner.Banner;
import com.caldebex.widget.banner.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mLayoutId;
    private int mCount;
    private List<ShowBanner> dataList = new ArrayList<>();
    /**
     * Image URLs in the same order as dataList, so index i in both lists describes the same
     * banner.
     */
    private List<String> imgList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener;

    public BannerAdapter(Context mContext, LayoutHelper mLayoutHelper, int mLayoutId) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mLayoutId = mLayoutId;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        this.mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Replaces both lists rather than appending to them, and a null argument fails at addAll.
     * notifyDataSetChanged makes the single item rebind with the new URLs.
     */
    public void setDataList(List<ShowBanner> datas){
        dataList.clear();
        dataList.addAll(datas);
        imgList.clear();
        for (ShowBanner banner: datas){
             imgList.add(banner.getImageUrl());
        }
        notifyDataSetChanged();
    }

    public List<ShowBanner> getDataList() {
        return dataList;
    }



    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the layout root's own size attributes are not applied;
        // onBindViewHolder sets explicit layout params instead.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                DataUtils.dp2px(mContext, 150));
        holder.banner.setLayoutParams(layoutParams);
        // Until the banner request succeeds imgList is empty and the Banner stays unconfigured;
        // the rebind triggered by setDataList fills it in.
        if (DataUtils.isNotEmpty(imgList)){
            AdapterDemo adapterDemo = new AdapterDemo(mContext);
            adapterDemo.setData(imgList);
            holder.banner.setDotGravity(Gravity.CENTER_HORIZONTAL)
                    .setDot(R.drawable.no_selected_dot,R.drawable.selected_dot)
                    .setAdapter(adapterDemo)
                    .setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            // The null check lets a page be tapped before any listener is set.
                            if (mOnItemCLicklistener != null){
                                mOnItemCLicklistener.onClick(position);
                            }
                        }
                    })
                    .startAutoPlay();
        }

    }


    @Override
    public int getItemCount() {
        // Always one item, because the whole carousel is a single row however many banners exist.
        return 1;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        public BaseViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
        }
    }
}
