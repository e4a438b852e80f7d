/*
 * Shows recommended dreams as grid cells. setList appends fetched Dream objects and notifies the
 * RecyclerView, and onBindViewHolder fills each cell with the face image, the name and the people
 * count. A tap reports the bound position to the registered listener. getList exposes the same
 * backing list, so the listener can turn that position back into a Dream.
 */
package com.caldebex.app.main;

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
import com.caldebex.entity.Dream;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class RecomDreamAdapter extends DelegateAdapter.Adapter<RecomDreamAdapter.BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mLayoutId = -1;
    private int mCount = -1;
    private OnItemCLicklistener mOnItemCLicklistener;
    /**
     * The backing list serves both display and click lookup. It starts empty, so getItemCount is
     * zero until the first setList.
     */
    private List<Dream> mList = new ArrayList<>();

    public RecomDreamAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener mOnItemCLicklistener) {
        this.mOnItemCLicklistener = mOnItemCLicklistener;
    }

    /**
     * Appends instead of replacing, so two calls with six dreams each leave twelve items. A null
     * list fails at addAll.
     */
    public void setList(List<Dream> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<Dream> getList(){
        return mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied to the cell.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The position is captured at bind time, and IndexFragment uses it as an index into
        // getList.
        holder.dreamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCLicklistener != null){
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
        holder.setData(mList.get(position));
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout dreamLayout;
        ImageView ivDreamFace;
        TextView tvDreamName;
        TextView tvDreamPro;

        public BaseViewHolder(View view) {
            super(view);
            dreamLayout = view.findViewById(R.id.dream_layout);
            ivDreamFace = view.findViewById(R.id.iv_dream_face);
            tvDreamName = view.findViewById(R.id.tv_dream_name);
            tvDreamPro = view.findViewById(R.id.tv_dream_pro);
        }

        public void setData(Dream dream) {
            ImageLoaderUtils.displayPhoto(ivDreamFace,dream.getDreamFace());
            tvDreamName.setText(dream.getDreamName());
            // The people count is followed by a fixed text suffix.
            tvDreamPro.setText(dream.getPeople()+"  次搭把手");

        }
    }
}
