/*
 * Adapter for recommended goods cells. Each cell binds a goods image loaded through
 * ImageLoaderUtils, the name, and the price behind a yuan sign, and forwards taps on the cell
 * layout to the OnItemCLicklistener with the cell's position. As in the other adapters, setList
 * appends and redraws. The view holder only caches views, so all data assignment happens in
 * onBindViewHolder.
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
import com.caldebex.entity.Goods;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 推荐商品
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.BaseViewHolder> {

    private List<Goods> mList = new ArrayList<>();
    private Context mContext;
    private OnItemCLicklistener mOnItemCLicklistener;

    public GoodsAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    public void setList(List<Goods> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<Goods> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recom_goods, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // 对控件进行初始化
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext, 150));
        holder.ivGoodsFace.setLayoutParams(layoutParams);
        // Replaced on every bind so a recycled cell reports the position it now shows; taps made
        // before a listener is set do nothing.
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCLicklistener != null) {
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
        Goods goods = mList.get(position);
        ImageLoaderUtils.displayPhoto(holder.ivGoodsFace, goods.getGoodsFace());
        holder.tvGoodsName.setText(DataUtils.cs(goods.getGoodsName()));
        // Name and price both pass through DataUtils.cs before display; the price text is the
        // fullwidth yuan sign followed by that result.
        holder.tvGoodsPrice.setText("￥" + DataUtils.cs(goods.getGoodsPrice()));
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

        public BaseViewHolder(View itemView) {
            super(itemView);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
