/*
 * Feeds one section of a vlayout DelegateAdapter page with goods cards. The caller supplies the
 * LayoutHelper that positions the section and the item layout id, then pushes data in through
 * setList. Each bound card shows the goods picture, name and price, and a tap passes its position
 * to the registered listener. mList is exposed as is through getList, so a caller can map a tapped
 * position back to its Goods.
 */
package com.caldebex.app.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Goods;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class RecomGoodsAdapter extends DelegateAdapter.Adapter<RecomGoodsAdapter.BaseViewHolder> {


    /**
     * Returned unchanged from onCreateLayoutHelper, so DelegateAdapter lays this section out with
     * whatever helper the caller built.
     */
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private int mLayoutId =-1;
    private OnItemCLicklistener mOnItemCLicklistener;

    private List<Goods> mList = new ArrayList<>();

    public RecomGoodsAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener listener){
        mOnItemCLicklistener = listener;
    }

    /**
     * Appends rather than replaces: two calls with three goods each leave six items. addAll throws
     * on a null list.
     */
    public void setList(List<Goods> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<Goods> getList(){
        return mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        return new BaseViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // The image height is forced to 150dp, converted to pixels, on every bind. This overrides
        // whatever height the inflated layout declares, and the width fills the row.
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,DataUtils.dp2px(mContext,150)
        );

        holder.ivGoodsFace.setLayoutParams(iconParam);

        // The listener receives the position captured at bind time, an index into mList.
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCLicklistener!=null){
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });

        Goods goods = mList.get(position);

        ImageLoaderUtils.displayPhoto(holder.ivGoodsFace, goods.getGoodsFace());
        holder.tvGoodsName.setText(DataUtils.cs(goods.getGoodsName()));
        // The yuan sign is prepended to whatever text DataUtils.cs yields for the price.
        holder.tvGoodsPrice.setText("￥"+DataUtils.cs(goods.getGoodsPrice()));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the four child views once per inflated card, so each bind only sets data.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout goodsLayout;
        ImageView ivGoodsFace;
        TextView tvGoodsName;
        TextView tvGoodsPrice;

        public BaseViewHolder(View itemView) {
            super(itemView);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
