/*
 * Shows one seller's cart goods as rows, each with a picture, name, sku text, price, quantity
 * stepper and tick circle. It never changes the tick state itself: a tap on the choose area
 * reports the row position through OnChooseListener, and the owner flips the flag and redraws. A
 * quantity change is written onto the row's CartGoods and passed on with its goods and sku
 * numbers. A long press passes the row's cart id to OnDeleteListener. Rows come only through
 * setList, and getList returns the same list the adapter draws from.
 */
package com.caldebex.app.goods;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.entity.CartGoods;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.AmountView;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class CartSellerGoodsAdapter extends RecyclerView.Adapter<CartSellerGoodsAdapter.ViewHolder>{
    private Context mContext;
    private List<CartGoods> mList = new ArrayList<>();
    private OnChooseListener mOnChooseListener;
    private OnDeleteListener mOnDeleteListener;
    private OnChangeNumListener mOnChangeNumListener;

    public CartSellerGoodsAdapter(Context context){
        this.mContext = context;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.mOnDeleteListener = onDeleteListener;
    }

    public void setOnChangeNumListener(OnChangeNumListener onChangeNumListener){
        this.mOnChangeNumListener = onChangeNumListener;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener){
        this.mOnChooseListener = onChooseListener;
    }

    public List<CartGoods> getList(){
        return mList;
    }

    /**
     * Copies the references from the given list into the adapter's own list, so later changes to
     * the caller's list don't alter the rows until setList runs again.
     */
    public void setList(List<CartGoods> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_goods,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Each row is set to the parent's full width and 120dp tall on every bind.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext,120));
        viewHolder.goodsLayout.setLayoutParams(lp);

        final CartGoods cartGoods = mList.get(position);
        ImageLoaderUtils.displayPhoto(viewHolder.ivGoodsFace,cartGoods.getGoodsFace());
        viewHolder.tvGoodsName.setText(cartGoods.getGoodsName());
        viewHolder.tvSkuParam.setText(cartGoods.getSkuParams());
        // The sale price is appended after a currency sign with no formatting, so a price of 12.5
        // shows as ￥12.5.
        viewHolder.tvGoodsPrice.setText("￥"+ cartGoods.getSalePrice());

        viewHolder.amountView.setAmount(cartGoods.getGoodsNum());

        // The circle is red when isChoose is true and the unticked shape otherwise. Only bind
        // draws it, so a flag change shows only after the adapter is notified.
        if (cartGoods.isChoose()){
            viewHolder.ivChoose.setBackgroundResource(R.drawable.shape_red_circle);
        }else{
            viewHolder.ivChoose.setBackgroundResource(R.drawable.shape_unchoose_circle);
        }

        // Reports the position captured at bind time; the owner uses it to index getList.
        viewHolder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChooseListener != null){
                    mOnChooseListener.onChoose(position);
                }
            }
        });

        viewHolder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // The new amount is stored on the CartGoods only when a quantity listener is set.
                // The listener then gets the absolute count, so stepping from 2 to 3 sends 3.
                if (mOnChangeNumListener != null){
                    cartGoods.setGoodsNum(amount);
                    mOnChangeNumListener.onChange(cartGoods.getGoodsNo(),cartGoods.getSkuNo(),amount);
                }
            }
        });


        viewHolder.goodsLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnDeleteListener != null){
                    mOnDeleteListener.onDelete(cartGoods.getCartId());
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnChooseListener {
        void onChoose(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout goodsLayout;
        LinearLayout chooseLayout;
        ImageView ivChoose;
        ImageView ivGoodsFace;
        TextView tvGoodsName;
        TextView tvSkuParam;
        TextView tvGoodsPrice;
        AmountView amountView;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            chooseLayout = itemView.findViewById(R.id.choose_layout);
            ivChoose = itemView.findViewById(R.id.iv_chooce);
            ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvSkuParam = itemView.findViewById(R.id.tv_sku_param);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            amountView = itemView.findViewById(R.id.amount_view);
        }
    }
}
