/*
 * Feeds single-text rows to one section of a vlayout DelegateAdapter. The caller supplies the
 * layout helper, the item layout id and the row count. setLabelValue changes the one shared text
 * and refreshes the section. Each bound row gets a height from DataUtils.dp2px(mContext, 45) and a
 * click that passes its position to the registered OnItemCLicklistener.
 */
package com.caldebex.app.seller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.util.DataUtils;

/**
 * Every row shows the same text, labelValue. The row count is fixed by the count given to the
 * constructor.
 */
public class LabelAdapter extends DelegateAdapter.Adapter<LabelAdapter.BaseViewHolder> {

    private int mCount = -1;
    private int mLayoutId = -1;
    /**
     * Initialized so that rows bound before setLabelValue is called get non-null text.
     */
    private String labelValue = "";

    private LayoutHelper mLayoutHelper;
    private Context mContext;

    public LabelAdapter(Context context, LayoutHelper layoutHelper,
                        int layoutId,int count) {
        this.mContext = context;
        // Stored unchanged and returned by getItemCount; no data list backs these rows, so the
        // value alone sets how many appear.
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
    }

    public void setLabelValue(String value) {
        labelValue = value;
        // All rows show this one value, so every row must be rebound when it changes.
        notifyDataSetChanged();
    }

    private OnItemCLicklistener mOnItemCLicklistener;

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        this.mOnItemCLicklistener = onItemCLicklistener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // No parent is passed, so the item root's XML layout params are ignored and tvLabel's size
        // is set in onBindViewHolder.
        View view = inflater.inflate(mLayoutId, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DataUtils.dp2px(mContext, 45)
        );

        // The height goes on tvLabel itself, not on the row root.
        holder.tvLabel.setLayoutParams(lp1);

        holder.tvLabel.setText(DataUtils.cs(labelValue));

        // The click covers the whole row through itemView, not only the label text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up when tapped, so registering a listener later still works; with no
                // listener the tap is ignored.
                if (mOnItemCLicklistener != null) {
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    /**
     * Caches the single label view so each bind avoids a findViewById search.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;

        public BaseViewHolder(View convertView) {
            super(convertView);
            tvLabel = convertView.findViewById(R.id.tv_label);
        }
    }
}
