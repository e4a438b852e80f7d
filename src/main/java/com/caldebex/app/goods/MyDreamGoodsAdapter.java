/*
 * Shows DreamGoods entries as RecyclerView rows, each with an image, name, price, sku params and
 * choose and delete buttons. Callers add data with setList, register listeners and set isChoose.
 * onBindViewHolder then fills a row from mList and sends taps to a listener with the row position.
 * Taps on the goods area go to OnItemCLicklistener, and taps on choose or delete go to
 * OnChooseDreamGoodsListener. Either listener may stay null, and then its taps are ignored.
 */
package com.caldebex.app.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.DreamGoods;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDreamGoodsAdapter extends RecyclerView.Adapter<MyDreamGoodsAdapter.BaseViewHolder> {

    private Context mContext;
    private List<DreamGoods> mList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener; // 条目点击
    private OnChooseDreamGoodsListener mOnChooseDreamGoodsListener;
    /**
     * Zero hides the choose button on every row, and any other value shows it. The value is read
     * only when a row is bound, so rows already on screen change only after they are bound again.
     */
    private int isChoose;

    public MyDreamGoodsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    public void setOnChooseDreamGoodsListener(OnChooseDreamGoodsListener mOnChooseDreamGoodsListener) {
        this.mOnChooseDreamGoodsListener = mOnChooseDreamGoodsListener;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener mOnItemCLicklistener) {
        this.mOnItemCLicklistener = mOnItemCLicklistener;
    }

    /**
     * Adds to the existing entries instead of replacing them, so calling this twice with the same
     * two items leaves four rows. Every row is then redrawn.
     */
    public void setList(List<DreamGoods> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own backing list, so edits made by the caller change what is shown at
     * the next notify.
     */
    public List<DreamGoods> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_dream_goods, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // Forces each row to full width and to a fixed height that DataUtils.dp2px derives from
        // 140. This replaces whatever size the inflated row layout declared.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                DataUtils.dp2px(mContext, 140));
        holder.itemLayout.setLayoutParams(params);

        // The three listeners capture the position passed to this bind, so each callback reports
        // the index the row had when it was last bound.
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null) {
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
        holder.tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseDreamGoodsListener != null) {
                    mOnChooseDreamGoodsListener.onChooseDreamGoods(position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseDreamGoodsListener != null) {
                    mOnChooseDreamGoodsListener.onDeleteDreamGoods(position);
                }
            }
        });

        holder.setData(mList.get(position));
        // Runs on every bind, not only on creation, because a recycled holder keeps the visibility
        // its previous row had.
        if (isChoose == 0) {
            holder.tvChoose.setVisibility(View.GONE);
        } else {
            holder.tvChoose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        LinearLayout goodsLayout;
        ImageView ivGoodsFace;
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        TextView tvChoose;
        TextView tvDelete;
        TextView tvGoodsFormat;

        public BaseViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvChoose = itemView.findViewById(R.id.tv_choose);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvGoodsFormat = itemView.findViewById(R.id.tv_goods_format);
        }

        /**
         * Fills one row from a DreamGoods. The image loader gets the goods face value, the name
         * and sale price pass through DataUtils.cs, the price gets a yuan sign prefix, and the sku
         * params are set unchanged.
         */
        public void setData(DreamGoods dgood) {
            ImageLoaderUtils.displayPhoto(ivGoodsFace, dgood.getGoodsFace());
            tvGoodsName.setText(DataUtils.cs(dgood.getGoodsName()));
            tvGoodsPrice.setText("￥" + DataUtils.cs(dgood.getSalePrice()));
            tvGoodsFormat.setText(dgood.getSkuParams());
        }
    }
}
