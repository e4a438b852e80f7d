/*
 * Shows ShowAct entries in a RecyclerView, each row a cover image loaded through ImageLoaderUtils
 * with the activity name under it. The caller picks the row layout at construction, replaces the
 * data with setList, and registers an OnItemCLicklistener that receives the tapped row's position.
 * getList returns the backing list itself, so the listener can look up the tapped entry by that
 * position. The row layout must contain act_layout, iv_act_face and tv_act_name, which each view
 * holder looks up once when its row is inflated.
 */
package com.caldebex.app.show;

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
import com.caldebex.entity.ShowAct;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.BaseViewHolder> {

    private Context mContext;
    private int mLayoutId = -1;
    private List<ShowAct> mList;
    private OnItemCLicklistener mOnItemCLicklistener;

    public ActivityAdapter(Context context, int layoutId) {
        mList = new ArrayList<>();
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Clears the list and then copies the given items in, so the adapter keeps its own list. Later
     * changes to the caller's list show only after another setList call. A null argument makes
     * addAll throw.
     */
    public void setList(List<ShowAct> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<ShowAct> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root layout params from the XML are not applied, which is why
        // onBindViewHolder sets width and height in code.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Fixes the cover at full width and 150 dp, converted to pixels for the device, on every
        // bind.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext, 150));
        holder.ivActFace.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.actLayout.setLayoutParams(params);
        ShowAct showAct = mList.get(position);
        ImageLoaderUtils.displayPhoto(holder.ivActFace, showAct.getActivityFace());
        holder.tvActName.setText(DataUtils.cs(showAct.getActivityName()));
        holder.actLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null) {
                    // Reports the position captured when this row was bound.
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    static class BaseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout actLayout;
        ImageView ivActFace;
        TextView tvActName;

        public BaseViewHolder(View itemView) {
            super(itemView);
            actLayout = itemView.findViewById(R.id.act_layout);
            ivActFace = itemView.findViewById(R.id.iv_act_face);
            tvActName = itemView.findViewById(R.id.tv_act_name);
        }
    }
}
