package com.caldebex.app.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.util.DataUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * desc  	收益明细
 */
public class IncomeActivity extends BaseActivity {

  @BindView(R.id.back_layout)
  LinearLayout mBackLayout;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_opera)
  TextView mTvOpera;
  @BindView(R.id.opera_layout)
  LinearLayout mOperaLayout;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;


  /**
   * Builds the list as one IncomeAdapter section inside a DelegateAdapter. Both must share the
   * same VirtualLayoutManager for the section to lay out.
   */
  @Override
  protected void initView() {
    mTvTitle.setText("收益明细");
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);

    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    LinearLayoutHelper helper = new LinearLayoutHelper();
    // Puts a 10 dp gap between rows. The value is converted to pixels before it reaches the
    // helper.
    helper.setDividerHeight(DataUtils.dp2px(getContext(), 10.0F));
    adapters.add(new IncomeAdapter(getContext(), helper, R.layout.item_income));
    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

    delegateAdapter.setAdapters(adapters);
    mRecyclerView.setAdapter(delegateAdapter);
  }

  @Override
  protected void setClickListener() {
    mBackLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }


  @Override
  protected int getLayoutResource() {
    // This shared list layout must provide the title-bar ids and R.id.recyclerview that this
    // screen binds.
    return R.layout.activity_common_list;
  }
}
