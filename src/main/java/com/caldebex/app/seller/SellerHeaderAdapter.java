/*
 * Renders the seller header section of a vlayout DelegateAdapter. For each Seller in its list it
 * shows the seller image, name and a follower-count line, and sets the header height from
 * DataUtils.dp2px(mContext, 100). setList replaces the list and refreshes the section. Taps on the
 * all-goods text go to OnSellerListener.onAllGoods, which carries no position. getItemCount
 * follows the list size, so the header shows nothing until setList supplies a seller.
 */
package com.caldebex.app.seller;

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
import com.caldebex.entity.Seller;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class SellerHeaderAdapter extends DelegateAdapter.Adapter<SellerHeaderAdapter.BaseViewHolder> {

    private int mCount = -1;
    private int mLayoutId = -1;
    /**
     * Replaced as a whole by setList; SellerInfoActivity reads entry 0 from it after a successful
     * follow change.
     */
    private List<Seller> mList = new ArrayList<>();

    private LayoutHelper mLayoutHelper;
    private Context mContext;

    public SellerHeaderAdapter(Context context, LayoutHelper layoutHelper,
                               int layoutId, int count) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns off the
     * all-goods tap.
     */
    public void setOnSellerListener(OnSellerListener onSellerListener) {
        this.mOnSellerListener = onSellerListener;
    }

    private OnItemCLicklistener mOnItemCLicklistener;

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        this.mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Copies the argument after clearing, so passing getList() itself would leave the adapter
     * empty.
     */
    public void setList(List<Seller> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list rather than a copy.
     */
    public List<Seller> getList() {
        return mList;
    }

    /**
     * The callback receives no seller, so the implementer must already know which seller is shown;
     * SellerInfoActivity uses its sellerNo field for this.
     */
    public interface OnSellerListener {
        void onAllGoods();
    }

    private OnSellerListener mOnSellerListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the header's height is applied to sellerHeaderLayout
        // during binding.
        View view = inflater.inflate(mLayoutId, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DataUtils.dp2px(mContext, 100)
        );

        holder.sellerHeaderLayout.setLayoutParams(lp1);

        // Valid only while the list has at least position + 1 entries, which getItemCount
        // guarantees.
        Seller seller = mList.get(position);
        ImageLoaderUtils.displayPhoto(holder.ivSellerLogo, seller.getSellerFace());

        holder.tvSellerName.setText(DataUtils.cs(seller.getSellerName()));
        // Joins the count and the suffix text, so a count of 12 shows "12人已关注".
        holder.tvCollector.setText(seller.getFansCount() + "人已关注");

        // mOnSellerListener is read inside onClick, so a listener set after the row was bound
        // still receives the tap.
        holder.tvAllGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSellerListener != null) {
                    mOnSellerListener.onAllGoods();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Resolves the header's child views once per inflated view so binding needs no tree search.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSellerLogo;
        TextView tvSellerName;
        LinearLayout sellerHeaderLayout;
        TextView tvCollector;
        TextView tvPraise;
        TextView tvAllGoods;

        public BaseViewHolder(View convertView) {
            super(convertView);
            ivSellerLogo = convertView.findViewById(R.id.iv_seller_logo);
            tvSellerName = convertView.findViewById(R.id.tv_seller_name);
            sellerHeaderLayout = convertView.findViewById(R.id.seller_head_layout);
            tvCollector = convertView.findViewById(R.id.tv_collector);
            tvPraise = convertView.findViewById(R.id.tv_praise);
            tvAllGoods = convertView.findViewById(R.id.tv_all_goods);
        }
    }
}
