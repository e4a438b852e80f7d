/*
 * Supplies seller rows to a vlayout DelegateAdapter. It holds a list of Seller, lays out rows with
 * the LayoutHelper it is given and inflates each row from the layout id it is given. setList()
 * appends and redraws, while getList() exposes the live list, so a caller replaces the rows by
 * clearing that list and then calling setList(). Each bound row shows the seller's name and logo
 * and reports taps on its button to the item listener by position.
 */
package com.caldebex.app.seller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Seller;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class SellerListAdapter extends DelegateAdapter.Adapter<SellerListAdapter.BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Holds -1 only until the constructor stores the row layout id.
     */
    private int mLayoutId = -1;
    /**
     * Never null; it starts empty, grows through setList() and is cleared through getList().
     */
    private List<Seller> mList = new ArrayList<>();
    /**
     * Null until setOnItemCLicklistener() is called; button taps before then are ignored.
     */
    private OnItemCLicklistener mOnItemCLicklistener;


    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends rather than replaces; a null newList makes addAll throw NullPointerException before
     * any refresh.
     */
    public void setList(List<Seller> newList) {
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Returns the list itself, not a copy; changing it does not redraw the rows until
     * notifyDataSetChanged() runs, as it does in setList().
     */
    public List<Seller> getList(){
        return mList;
    }

    public SellerListAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public SellerListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        return new SellerListAdapter.BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Every bind gives seller_layout full width and a fixed height of 50, converted through
        // DataUtils.dp2px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext, 50));
        holder.sellerLayout.setLayoutParams(params);
        Seller seller = mList.get(position);
        holder.tvSellerName.setText(DataUtils.cs(seller.getSellerName()));
        ImageLoaderUtils.displayPhoto(holder.ivSellerLogo,seller.getSellerFace());
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a tap reports the position this row was last bound at.
        holder.btnSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener!=null)
                    mOnItemCLicklistener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not search the row again.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSellerLogo;
        TextView tvSellerName;
        Button btnSeller;
        LinearLayout sellerLayout;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ivSellerLogo = itemView.findViewById(R.id.iv_seller_logo);
            tvSellerName = itemView.findViewById(R.id.tv_seller_name);
            btnSeller = itemView.findViewById(R.id.btn_seller);
            sellerLayout = itemView.findViewById(R.id.seller_layout);

        }
    }

}
