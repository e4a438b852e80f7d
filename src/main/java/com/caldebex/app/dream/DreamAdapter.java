/*
 * Shows each dream as a fixed-height card with a cover image, name, helper count and ticket
 * progress bar, and reports taps by adapter position. The host appends pages through setList and
 * clears them through the list returned by getList, which is the same list the adapter draws from.
 * Binding sets the card height and click handler, then passes the Dream to the holder's setData,
 * which works out the percentage.
 */
package com.caldebex.app.dream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Dream;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DreamAdapter extends RecyclerView.Adapter<DreamAdapter.BaseViewHolder> {
    private Context mContext;
    private List<Dream> mList = new ArrayList<>();
    private OnItemCLicklistener mOnItemCLicklistener;

    public DreamAdapter (Context context) {
        mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Appends and redraws every row but never clears, so a fresh load needs getList().clear()
     * first.
     */
    public void setList(List<Dream> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public List<Dream> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dream, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Forces the card to 120 dp on every bind, whatever height the item layout declares.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
           DataUtils.dp2px(mContext,120));
        holder.dreamLayout.setLayoutParams(layoutParams);
        holder.dreamLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener!=null){
                    // Reports the position captured at bind time, which the host uses as an index
                    // into getList().
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // There are no header or footer rows, so adapter positions equal list indexes.
        return mList.size();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout dreamLayout;
        ImageView ivDreamFace;
        TextView tvDreamName;
        TextView tvDreamPro;
        ProgressBar mDreamProgress;
        TextView mTvProgress;

        public BaseViewHolder(View itemView) {
            super(itemView);
            dreamLayout=itemView.findViewById(R.id.dream_layout);
            ivDreamFace=itemView.findViewById(R.id.iv_dream_face);
            tvDreamName=itemView.findViewById(R.id.tv_dream_name);
            tvDreamPro=itemView.findViewById(R.id.tv_dream_pro);
            mDreamProgress=itemView.findViewById(R.id.dream_progress);
            mTvProgress=itemView.findViewById(R.id.tv_progress);
        }
        /**
         * Fills the holder's five content views from one Dream, and hands the cover path to
         * ImageLoaderUtils to load the image.
         */
        public void setData(Dream dream){
            ImageLoaderUtils.displayPhoto(ivDreamFace,dream.getDreamFace());
            tvDreamName.setText(dream.getDreamName());
            // Shows the helper count from getPeople followed by fixed text.
            tvDreamPro.setText(dream.getPeople()+"位热心网友搭把手");
            // The ratio is rounded half-up to two decimals, e.g. 37/120 = 0.3083 becomes 0.31,
            // shown as 31%. A dream with no tickets to collect (totalTicket 0) shows 0%.
            double percent=dream.getTotalTicket()==0?0:new BigDecimal((double)dream.getGoodsTicket()/(double)dream.getTotalTicket())
                    .setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            // If goodsTicket exceeds totalTicket this is above 100. The text then shows that
            // figure, e.g. 150%, while the bar is held at its maximum. Rounded, since 100*0.29 is
            // just under 29 as a double.
            int progress=(int)Math.round(100*percent);
            mDreamProgress.setProgress(progress);
            mTvProgress.setText(progress+"%");
        }
    }
}
