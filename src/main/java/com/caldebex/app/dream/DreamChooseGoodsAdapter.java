/*
 * RecyclerView adapter for a list of goods rows, each showing a picture, name, price, required
 * quantity, spec text and a delete link. Items are only ever appended, one at a time through
 * setGoods or in bulk through setList, and each append redraws the whole list. Tapping delete
 * passes the row's position to the registered listener. The adapter itself removes nothing, so the
 * caller must change the list it gets from getList and then refresh the view.
 */
package com.caldebex.app.dream;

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

/**
 * 梦购列表
 */
public class DreamChooseGoodsAdapter extends RecyclerView.Adapter<DreamChooseGoodsAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * The live backing list. getList hands out this same instance, so anything a caller adds or
     * removes shows up at the next redraw.
     */
    private List<DreamGoods> mList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener;

    public DreamChooseGoodsAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows every item twice. A null
     * list makes ArrayList.addAll throw NullPointerException.
     */
    public void setList(List<DreamGoods> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setGoods(DreamGoods goods) {
        mList.add(goods);
        notifyDataSetChanged();
    }

    public List<DreamGoods> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflated root gets no layout params from its XML attributes.
        // That is why the row sizes are set in code at bind time.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_dream_choose_goods, null);
        return new BaseViewHolder(v);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // Every bind forces goods_layout to full width and 100dp tall, converted to pixels for the
        // device density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext, 100));
        holder.goodsLayout.setLayoutParams(layoutParams);

        // A new click listener replaces the old one on each bind. It reports the position captured
        // at this bind, not one looked up at click time.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null) {
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    static class BaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout goodsLayout;
        ImageView ivGoodsFace;
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        TextView tvDelete;
        TextView tvGoodsFormat;
        TextView tvTotalNum;

        public BaseViewHolder(View itemView) {
            super(itemView);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvGoodsFormat = itemView.findViewById(R.id.tv_goods_format);
            tvTotalNum = itemView.findViewById(R.id.tv_total_num);
        }

        /**
         * 绑定数据
         */
        public void setData(DreamGoods goods) {

            ImageLoaderUtils.displayPhoto(ivGoodsFace, goods.getGoodsFace());
            tvGoodsName.setText(DataUtils.cs(goods.getGoodsName()));
            // The sale price is shown after a yuan sign, for example "￥99".
            tvGoodsPrice.setText("￥" + DataUtils.cs(goods.getSalePrice()));
            // Wraps the count in text meaning "N items needed in total", so a total of 3 reads
            // 共需要3件.
            tvTotalNum.setText("共需要" + goods.getTotalNum() + "件");
            tvGoodsFormat.setText(goods.getSkuParams());
        }

    }
}
