/*
 * Binds DreamOrder entries into RecyclerView rows inflated from item_dream_help_goods. Each row
 * shows the goods and user images, goods name, count, specs, username, creation time and a status
 * label, and a tap is reported as the row's position to an optional listener. The adapter owns its
 * list: setList appends and redraws, and getList returns the same list, which
 * DreamHelpGoodsActivity clears before a refresh and indexes on a tap.
 */
package com.caldebex.app.dream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.DreamOrder;
import com.caldebex.manager.AppConstant;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class DreamHelpGoodsAdapter extends RecyclerView.Adapter<DreamHelpGoodsAdapter.BaseViewHolder> {

    /**
     * Created once and never replaced; outside changes made through getList change the rows shown.
     */
    private List<DreamOrder> mList;
    private Context mContext;
    private OnItemCLicklistener mOnItemCLicklistener;

    public DreamHelpGoodsAdapter(Context context) {
        this.mList = new ArrayList<>();
        this.mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        this.mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends, so a caller that wants to replace the rows must clear getList() first. The adapter
     * then redraws every row.
     */
    public void setList(List<DreamOrder> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<DreamOrder> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so onBindViewHolder sets the row root's layout params itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dream_help_goods, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Row width is the screen width in pixels from the display metrics, not the parent's
        // width. Height is the result of dp2px with 140.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dm.widthPixels, DataUtils.dp2px(mContext, 140));
        holder.goodsLayout.setLayoutParams(params);
        holder.setData(mList.get(position));
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null) {
                    // Passes the position captured at bind time, which the activity uses as an
                    // index into getList().
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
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
        TextView tvSkuParam;
        TextView tvPrice;
        TextView tvGoodsNum;
        TextView tvTime;
        LinearLayout goodsLayout;
        ImageView ivUserHeader;
        TextView tvUsername;
        TextView tvStatus;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ivGoodsFace = itemView.findViewById(R.id.iv_goods_face);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            // The specs field is read from the tv_goods_format view.
            tvSkuParam = itemView.findViewById(R.id.tv_goods_format);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvGoodsNum = itemView.findViewById(R.id.tv_goods_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            ivUserHeader = itemView.findViewById(R.id.iv_user_header);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        /**
         * Goods count gets an "x" in front (2 becomes "x2"). Username, time and status go through
         * DataUtils.cs.
         */
        public void setData(DreamOrder entity) {
            ImageLoaderUtils.displayPhoto(ivGoodsFace, entity.getGoodsFace());
            ImageLoaderUtils.displayPhoto(ivUserHeader, entity.getFace());
            tvGoodsName.setText(entity.getGoodsName());
            tvGoodsNum.setText("x" + entity.getGoodsNum());
            tvSkuParam.setText(entity.getSkuParams());
            tvUsername.setText(DataUtils.cs(entity.getUsername()));
            tvTime.setText(DataUtils.cs(entity.getCreateTimeStr()));
            // The status label is looked up in AppConstant.dreamOrderStatusMap by the order's
            // status, so a status missing from the map passes null to cs.
            tvStatus.setText(DataUtils.cs(AppConstant.dreamOrderStatusMap.get(entity.getOrderStatus())));
        }
    }
}
