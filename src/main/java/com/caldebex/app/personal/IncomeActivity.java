/*
 * Screen listing the stored user's profit records. initView builds a vlayout-driven RecyclerView:
 * a VirtualLayoutManager plus a DelegateAdapter holding a single IncomeAdapter, placed by a
 * LinearLayoutHelper with 10 dp gaps. startRequest then fetches the records for the stored user
 * id, showing a progress dialog for the request's duration. On the success code it passes the
 * records to that adapter. The response writes into incomeAdapter, so the adapter has to exist
 * before the response is delivered.
 */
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
import com.caldebex.entity.UserProfit;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.UserService;
import com.caldebex.util.DataUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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
   * Created in initView and filled by userProfit's onNext; it is null until initView has run.
   */
  private IncomeAdapter incomeAdapter;

  @Override
  protected void initView() {
    mTvTitle.setText("收益明细");
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);

    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    LinearLayoutHelper helper = new LinearLayoutHelper();
    // dp2px turns 10 dp into pixels for the current screen density; that value becomes the gap
    // between rows.
    helper.setDividerHeight(DataUtils.dp2px(getContext(), 10.0F));
    // The helper and the row layout item_income are handed to the adapter, which returns the
    // helper from onCreateLayoutHelper.
    incomeAdapter = new IncomeAdapter(getContext(), helper, R.layout.item_income);
    adapters.add(incomeAdapter);
    // Built on the same layoutManager the RecyclerView uses, so the sub-adapters' layout helpers
    // decide where the rows go.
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
  protected void startRequest() {
    // This screen's only request is the profit query.
    userProfit();
  }

  /**
   * 收益明细: the stored user's profit records, handed to the adapter on code 0.
   */
  private void userProfit() {
    Map<String, Object> params = new HashMap<>();
    // The user id comes from the locally stored user; if no user is stored, getUser's result
    // decides what happens here.
    params.put("userId", SpManager.getUser(getContext()).getUserId());
    Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class)
        .userProfit(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HttpResult<List<UserProfit>>>() {
          @Override
          public void onStart() {
            // onStart runs when subscribe is called, before the request is sent, so the dialog
            // covers the whole call.
            showNetDialog();
          }

          @Override
          public void onCompleted() {
            dismissNetDialog();
          }

          @Override
          public void onError(Throwable e) {
            // Errors only close the dialog; the list keeps whatever it showed before, and no
            // message appears.
            dismissNetDialog();
          }

          @Override
          public void onNext(HttpResult<List<UserProfit>> result) {
            // A non-success code also leaves the list as it was, without feedback.
            if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
              incomeAdapter.setDataList(result.getData());
            }
          }
        });
    mRxManager.add(subscription);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_common_list;
  }
}
