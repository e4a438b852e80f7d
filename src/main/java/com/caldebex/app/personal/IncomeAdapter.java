/*
 * A vlayout sub-adapter that shows UserProfit records, one inflated row each with time, content
 * and amount. The caller supplies the layout helper and the row layout id; rows are appended
 * through setDataList, which refreshes the whole list.
 */
package com.caldebex.app.personal;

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
import com.caldebex.entity.UserProfit;
import com.caldebex.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends DelegateAdapter.Adapter<IncomeAdapter.BaseViewHolder> {

  private Context mContext;
  private LayoutHelper mLayoutHelper;
  private OnItemCLicklistener mOnItemCLicklistener;
  private int mCount = -1;
  private int mLayoutId = -1;
  /**
   * Backing list for getItemCount and onBindViewHolder; it starts empty, so no rows show before
   * data arrives.
   */
  private List<UserProfit> dataList = new ArrayList<>();

  public IncomeAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
    this.mContext = context;
    this.mLayoutHelper = layoutHelper;
    this.mLayoutId = layoutId;
  }

  public void setDataList(List<UserProfit> list) {
    // Appends rather than replaces: passing the same records twice shows each record twice. A null
    // list makes ArrayList.addAll throw NullPointerException.
    dataList.addAll(list);
    notifyDataSetChanged();
  }

  public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
    this.mOnItemCLicklistener = onItemCLicklistener;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    // Returns the helper given to the constructor, so the caller's settings, such as the divider
    // height, decide how rows are placed.
    return mLayoutHelper;
  }


  @Override
  public IncomeAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with no parent, so layout_width and layout_height on the row's root in XML are
    // ignored; onBindViewHolder sizes income_layout itself.
    View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
    return new BaseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(IncomeAdapter.BaseViewHolder holder, int position) {
    // Every bind gives income_layout full width and a fixed height of 40 dp, converted to pixels.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataUtils.dp2px(mContext, 40.0F));
    holder.incomeLayout.setLayoutParams(lp);
    // position ranges over 0 to dataList.size() - 1, matching getItemCount.
    UserProfit profit = dataList.get(position);
    holder.tvTime.setText(profit.getCreateTimeStr());
    holder.tvContent.setText(profit.getContent());
    holder.tvMoney.setText(profit.getMoney());
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  /**
   * Caches the four row views found once per inflated row, so binding avoids repeated findViewById
   * calls.
   */
  static class BaseViewHolder extends RecyclerView.ViewHolder {

    LinearLayout incomeLayout;
    TextView tvTime;
    TextView tvContent;
    TextView tvMoney;

    public BaseViewHolder(View itemView) {
      super(itemView);
      incomeLayout = itemView.findViewById(R.id.income_layout);
      tvTime = itemView.findViewById(R.id.tv_time);
      tvContent = itemView.findViewById(R.id.tv_content);
      tvMoney = itemView.findViewById(R.id.tv_money);
    }
  }

}
