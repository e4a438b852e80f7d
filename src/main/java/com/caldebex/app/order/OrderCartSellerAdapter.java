/*
 * Two-level list of an order's goods. The outer adapter has one GoodsCart per seller and binds
 * that seller's name and logo. Each row also gets a fresh GoodsAdapter over the seller's
 * CartGoods, shown in a nested vertical RecyclerView. setList copies the given entries into the
 * adapter's own list and redraws every row. The inner adapter binds each item's image, name, spec,
 * sale price and count, and neither level reacts to taps.
 */
package com.caldebex.app.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.entity.CartGoods;
import com.caldebex.entity.GoodsCart;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only goods of an order, one row per seller with that seller's goods nested below (the
 * display-only form of goods/CartSellerAdapter).
 */
public class OrderCartSellerAdapter extends RecyclerView.Adapter<OrderCartSellerAdapter.ViewHolder> {
    /**
     * Used for inflating both row layouts and for the nested lists' layout managers.
     */
    private Context mContext;
    private List<GoodsCart> mList = new ArrayList<>();

    public OrderCartSellerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list don't appear until setList runs
     * again. Passing null fails at addAll.
     */
    public void setList(List<GoodsCart> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_seller, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        GoodsCart goodsCart = mList.get(position);
        viewHolder.tvSellerName.setText(DataUtils.cs(goodsCart.getSellerName()));
        ImageLoaderUtils.displayPhoto(viewHolder.ivSellerLogo, goodsCart.getSellerFace());

        // A new inner adapter and layout manager are set on every bind. A recycled row therefore
        // never keeps the previous seller's goods.
        GoodsAdapter adapter = new GoodsAdapter(goodsCart.getCartGoods());
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSellerLogo;
        TextView tvSellerName;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSellerLogo = itemView.findViewById(R.id.iv_seller_logo);
            tvSellerName = itemView.findViewById(R.id.tv_seller_name);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

    /**
     * One seller's goods: face, name, spec, price and count.
     */
    class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {
        private List<CartGoods> mGoodsList;

        /**
         * Keeps the seller's own list object, not a copy, so it reads whatever that GoodsCart
         * holds.
         */
        GoodsAdapter(List<CartGoods> list) {
            this.mGoodsList = list;
        }

        @NonNull
        @Override
        public GoodsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_goods, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
            CartGoods cartGoods = mGoodsList.get(position);
            ImageLoaderUtils.displayPhoto(holder.ivGoodsFace, cartGoods.getGoodsFace());
            holder.tvGoodsName.setText(cartGoods.getGoodsName());
            holder.tvSkuParam.setText(cartGoods.getSkuParams());
            // The price and count are joined as they come. For example, a sale price of 12.5 shows
            // as ￥12.5, and a count of 2 shows as x2.
            holder.tvGoodsPrice.setText("￥" + cartGoods.getSalePrice());
            holder.tvGoodsNum.setText("x" + cartGoods.getGoodsNum());
        }

        @Override
        public int getItemCount() {
            return mGoodsList.size();
        }

        /**
         * The five views are found once per inflated goods row.
         */
        class GoodsHolder extends RecyclerView.ViewHolder {
            ImageView ivGoodsFace;
            TextView tvGoodsName;
            TextView tvSkuParam;
            TextView tvGoodsPrice;
            TextView tvGoodsNum;

            GoodsHolder(View itemView) {
                super(itemView);
                ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
                tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
                tvSkuParam = itemView.findViewById(R.id.tv_sku_param);
                tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
                tvGoodsNum = itemView.findViewById(R.id.tv_goods_num);
            }
        }
    }
}
