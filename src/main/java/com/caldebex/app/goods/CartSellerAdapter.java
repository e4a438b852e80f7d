/*
 * Shows one row per seller in the cart: a header with the seller's name and logo, above a nested
 * list of that seller's goods run by a fresh CartSellerGoodsAdapter on each bind. The choose,
 * quantity and delete events from the nested adapter are passed upward through the three listeners
 * held here. A choose event first flips the goods' flag in place and then calls OnCartListener, so
 * the owner can recount. Rows arrive only through setList, and each listener is checked for null
 * when its event fires, so a listener that is never set just drops its events.
 */
package com.caldebex.app.goods;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.entity.CartGoods;
import com.caldebex.entity.GoodsCart;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class CartSellerAdapter extends RecyclerView.Adapter<CartSellerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter's own list: setList copies entries into it, while getList hands out this same
     * list, so callers read and change the rows being drawn.
     */
    private List<GoodsCart> mList = new ArrayList<>();
    private OnDeleteListener mOnDeleteListener;
    private OnChangeNumListener mOnChangeNumListener;
    private OnCartListener mOnCartListener;

    public CartSellerAdapter(Context context){
        this.mContext = context;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.mOnDeleteListener = onDeleteListener;
    }

    public void setOnChangeNumListener(OnChangeNumListener onChangeNumListener){
        this.mOnChangeNumListener = onChangeNumListener;
    }

    public OnCartListener getOnCartListener() {
        return mOnCartListener;
    }

    public void setOnCartListener(OnCartListener onCartListener) {
        this.mOnCartListener = onCartListener;
    }

    /**
     * Replaces every row and redraws the whole list; an empty list leaves no seller rows.
     */
    public void setList(List<GoodsCart> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<GoodsCart> getList(){
        return mList;
    }

    @NonNull
    @Override
    public CartSellerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_seller,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The header's size is set in code on every bind: the full screen width in pixels and 45dp
        // tall.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dm.widthPixels, DataUtils.dp2px(mContext,45));
        viewHolder.sellerLayout.setLayoutParams(lp);

        final GoodsCart goodsCart = mList.get(position);

        viewHolder.tvSellerName.setText(DataUtils.cs(goodsCart.getSellerName()));
        ImageLoaderUtils.displayPhoto(viewHolder.ivSellerLogo,goodsCart.getSellerFace());

        // A new child adapter is built on each bind, so its listeners always refer to this
        // seller's goods and no nested state carries over from an earlier bind.
        final CartSellerGoodsAdapter adapter = new CartSellerGoodsAdapter(mContext);
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.recyclerView.setAdapter(adapter);

        // The child copies references into its own list, not the CartGoods objects themselves, so
        // a flag flipped through the child's list changes the objects this seller row holds.
        adapter.setList(goodsCart.getCartGoods());

        adapter.setOnChooseListener(new CartSellerGoodsAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position) {
                // The position is the child row index captured when that row was bound. The flag
                // is flipped and the child redrawn before the owner is told, so the circle updates
                // even if no OnCartListener is set.
                CartGoods goods = adapter.getList().get(position);
                goods.setChoose(!goods.isChoose());
                adapter.getList().set(position,goods);
                adapter.notifyDataSetChanged();

                // The callback carries no data, so the listener has to rescan the rows to learn
                // what is ticked.
                if (mOnCartListener != null){
                    mOnCartListener.onCart();
                }
            }
        });

        // Quantity and delete events pass straight through with their arguments unchanged; with no
        // outer listener set they are dropped.
        adapter.setOnChangeNumListener(new OnChangeNumListener() {
            @Override
            public void onChange(String goodsNo, String skuNo, int num) {
                if (mOnChangeNumListener != null){
                    mOnChangeNumListener.onChange(goodsNo,skuNo,num);
                }
            }
        });

        adapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDelete(String pkid) {
                if (mOnDeleteListener != null){
                    mOnDeleteListener.onDelete(pkid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnCartListener{
        void onCart();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout sellerLayout;
        LinearLayout chooseLayout;
        ImageView ivChoose;
        ImageView ivSellerLogo;
        TextView tvSellerName;
        RecyclerView recyclerView;

        public ViewHolder(View itemView){
            super(itemView);
            sellerLayout = itemView.findViewById(R.id.seller_layout);
            chooseLayout = itemView.findViewById(R.id.choose_layout);
            ivChoose = itemView.findViewById(R.id.iv_chooce);
            ivSellerLogo = itemView.findViewById(R.id.iv_seller_logo);
            tvSellerName = itemView.findViewById(R.id.tv_seller_name);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

}
