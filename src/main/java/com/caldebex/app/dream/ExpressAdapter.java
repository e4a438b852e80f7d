/*
 * Adapter listing courier companies, one text row of 45 dp per Express entry. A tap on a row's
 * text is reported, with that row's position, to the registered OnItemCLicklistener. setList
 * appends entries and redraws the whole list, and getList returns the held list itself.
 */
package com.caldebex.app.dream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Express;
import com.caldebex.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流公司
 */
public class ExpressAdapter extends RecyclerView.Adapter<ExpressAdapter.BaseViewHolder> {

    private List<Express> mList = new ArrayList<>();
    private Context mContext;
    //当前选中的position
    private int mCount = -1;
    private OnItemCLicklistener mOnItemCLicklistener;

    public ExpressAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        mOnItemCLicklistener = onItemCLicklistener;
    }

    /**
     * Adds to the existing entries; an empty list only triggers a redraw.
     */
    public void setList(List<Express> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<Express> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_express, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // 对控件进行初始化
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext, 45));
        holder.tvExpressCompany.setLayoutParams(layoutParams1);
        holder.setData(mList.get(position));
        // A fresh listener is set on each bind, so a reused holder reports the position it was
        // last bound to. With no listener registered, the tap is ignored.
        holder.tvExpressCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        TextView tvExpressCompany;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tvExpressCompany = itemView.findViewById(R.id.tv_express_company);
        }

        public void setData(Express express) {
            tvExpressCompany.setText(express.getExpressCompany());
        }
    }
}
