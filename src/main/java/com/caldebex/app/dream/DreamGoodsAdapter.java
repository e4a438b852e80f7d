/*
 * Binds a list of DreamGoods into RecyclerView rows inflated from item_dream_goods and fills each
 * row from one entry. On every bind, the row is given the parent's width and a fixed height, and a
 * tap on it is reported as its position to an optional listener. The adapter owns its list:
 * setList appends and redraws, and getList hands out the same list so callers can read or clear
 * it.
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

public class DreamGoodsAdapter extends RecyclerView.Adapter<DreamGoodsAdapter.BaseViewHolder> {

    /**
     * Created empty and never replaced, so clearing the list returned by getList also empties what
     * the adapter shows.
     */
    private List<DreamGoods> mList;
    private Context mContext;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemCLicklistener mOnItemCLicklistener;

    public DreamGoodsAdapter(Context context) {
        this.mList = new ArrayList<>();
        this.mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        this.mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends instead of replacing: two calls with 3 items each leave 6 rows. The adapter then
     * redraws every row.
     */
    public void setList(List<DreamGoods> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<DreamGoods> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout params are set later in
        // onBindViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dream_goods, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Params are set again on each bind: width matches the parent, and height is the result of
        // dp2px with 120.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext, 120));
        holder.goodsLayout.setLayoutParams(params);
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null) {
                    // Reports the position captured when this row was bound, not the clicked view.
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

    /**
     * Looks up the row's views once per inflate, so later binds only set their contents.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGoodsFace;
        TextView tvGoodsName;
        TextView tvGoodsFormat;
        TextView tvGoodsPrice;
        TextView tvGoodsTicket;
        TextView tvGoodsNum;
        TextView tvTotalTicket;
        TextView tvHelp;
        LinearLayout goodsLayout;

        public BaseViewHolder(View itemView) {
            super(itemView);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvGoodsTicket = itemView.findViewById(R.id.tv_goods_ticket);
            tvGoodsNum = itemView.findViewById(R.id.tv_goods_num);
            tvTotalTicket = itemView.findViewById(R.id.tv_total_ticket);
            tvHelp = itemView.findViewById(R.id.tv_help);
            tvGoodsFormat = itemView.findViewById(R.id.tv_goods_format);
        }

        /**
         * Price gets a currency sign in front and the count an "x" (3 becomes "x3"). Both ticket
         * counts are placed inside fixed text.
         */
        public void setData(DreamGoods goods) {
            ImageLoaderUtils.displayPhoto(ivGoodsFace, goods.getGoodsFace());
            tvGoodsName.setText(DataUtils.cs(goods.getGoodsName()));
            tvGoodsPrice.setText("￥" + DataUtils.cs(goods.getSalePrice()));
            tvGoodsNum.setText("x" + goods.getTotalNum());
            tvGoodsFormat.setText(goods.getSkuParams());
            tvTotalTicket.setText("共需要" + goods.getTotalTicket() + "张圆梦券");
            tvGoodsTicket.setText("已捐助" + goods.getGoodsTicket() + "张圆梦券");
        }
    }
}
