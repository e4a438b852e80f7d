/*
 * Supplies goods-category rows to one section of a vlayout DelegateAdapter. The caller provides
 * the LayoutHelper that places the section and the item layout id. setList replaces the backing
 * list and refreshes the section. Each bound row shows the category image and name, gets a height
 * from DataUtils.dp2px(mContext, 90) and reports taps by position to the registered
 * OnItemCLicklistener. The item count follows the list size, so the section is empty until setList
 * is called.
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
import com.caldebex.entity.GoodsCate;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsCateAdapter extends DelegateAdapter.Adapter<GoodsCateAdapter.BaseViewHolder> {

    private int mCount = -1;
    private int mLayoutId = -1;
    /**
     * Owned by the adapter: setList copies entries into it, so later changes to the caller's list
     * are not seen.
     */
    private List<GoodsCate> mList = new ArrayList<>();

    private LayoutHelper mLayoutHelper;
    private Context mContext;

    public GoodsCateAdapter(Context context, LayoutHelper layoutHelper,
                            int layoutId) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
    }

    /**
     * Clearing before copying means old and new entries never mix; a null argument makes addAll
     * throw after the old entries are already gone.
     */
    public void setList(List<GoodsCate> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, which callers index with the position passed to the click
     * listener.
     */
    public List<GoodsCate> getList() {
        return mList;
    }

    private OnItemCLicklistener mOnItemCLicklistener;

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        this.mOnItemCLicklistener = onItemCLicklistener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks for this to place the section, so the caller's helper decides grid,
        // single or other arrangement.
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the item root's XML layout params are not applied; the row
        // height is set on cateLayout at bind time instead.
        View view = inflater.inflate(mLayoutId, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DataUtils.dp2px(mContext, 90)
        );

        holder.cateLayout.setLayoutParams(lp1);

        // position is always below mList.size() because getItemCount returns exactly that size.
        GoodsCate goodsCate = mList.get(position);
        ImageLoaderUtils.displayPhoto(holder.ivCateLogo, goodsCate.getCateImg());

        holder.tvCateName.setText(DataUtils.cs(goodsCate.getCateName()));
        // The captured position stays correct because every list change goes through
        // notifyDataSetChanged, which rebinds all rows.
        holder.cateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps, and none set means taps are ignored.
                if (mOnItemCLicklistener != null) {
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
     * Finds the three child views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCateLogo;
        TextView tvCateName;
        LinearLayout cateLayout;

        public BaseViewHolder(View convertView) {
            super(convertView);
            ivCateLogo = convertView.findViewById(R.id.iv_cate_logo);
            tvCateName = convertView.findViewById(R.id.tv_cate_name);
            cateLayout = convertView.findViewById(R.id.cate_layout);
        }
    }
}
