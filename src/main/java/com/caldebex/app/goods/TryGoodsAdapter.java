/*
 * Adapter for grid cells of try-out goods, each with an image, name, price and try button.
 * onCreateViewHolder inflates item_try_goods for each cell. onBindViewHolder sends taps on the
 * goods area to OnItemCLicklistener with the cell position, and ignores them while no listener is
 * set. setList adds entries and redraws, and getList returns the adapter's own list.
 */
package com.caldebex.app.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Goods;

import java.util.ArrayList;
import java.util.List;

public class TryGoodsAdapter extends RecyclerView.Adapter<TryGoodsAdapter.BaseViewHolder> {

    private Context mContext;
    private List<Goods> mList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener; // 条目点击

    public TryGoodsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener mOnItemCLicklistener) {
        this.mOnItemCLicklistener = mOnItemCLicklistener;
    }

    /**
     * Adds instead of replacing, so calling this twice with the same three items leaves six
     * entries in mList.
     */
    public void setList(List<Goods> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<Goods> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_try_goods, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The listener captures this bind's position, so a tap reports the index the cell had when
        // it was last bound.
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null) {
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout goodsLayout;
        ImageView ivGoodsFace;
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        Button btnTry;

        /**
         * The views are looked up once per holder and reused for every position the holder is
         * bound to. findViewById returns null for an id missing from the layout, and such a view
         * fails only when it is used, as goodsLayout is in onBindViewHolder.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            btnTry = itemView.findViewById(R.id.btn_try);
        }
    }
}
