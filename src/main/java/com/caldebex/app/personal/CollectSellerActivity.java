/*
 * Lists the shops the stored user follows, one per row with 10dp gaps, and lets the back control
 * close the screen. initView sets up a VirtualLayoutManager RecyclerView whose only adapter is a
 * SellerListAdapter, then starts sellerList straight away, so the request begins as soon as the
 * views exist. sellerList reads the user afresh from SpManager and posts its id to
 * allCollectSeller on an IO thread. On the main thread it hands the returned sellers to the
 * adapter when the code signals success. Failures and other codes only close the loading dialog
 * and leave the list as it was.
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
import com.caldebex.app.seller.SellerListAdapter;
import com.caldebex.entity.Seller;
import com.caldebex.entity.User;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.util.DataUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectSellerActivity extends BaseActivity {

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

    SellerListAdapter sellerListAdapter;
    private int userId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("关注的店铺");
        VirtualLayoutManager layoutManager=new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // Rows form a single column; the divider height puts 10dp, converted to pixels, between
        // neighbouring rows.
        LinearLayoutHelper linearLayoutHelper=new LinearLayoutHelper();
        linearLayoutHelper.setDividerHeight(DataUtils.dp2px(getContext(),10));
        sellerListAdapter = new SellerListAdapter(getContext(), linearLayoutHelper, R.layout.item_seller);
        adapters.add(sellerListAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
        // Called after setAdapter, so sellerListAdapter exists by the time onNext fills it.
        sellerList();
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


    /**
     * 关注的店铺
     */
    private void sellerList() {
        // The user is read from SpManager here rather than from the userId field, so the id sent
        // is whatever is stored when the request starts.
        User user = SpManager.getUser(getContext());
        Map<String, Object> params = new HashMap<>();
        params.put("userId", user.getUserId());
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .allCollectSeller(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<Seller>>>() {
                    @Override
                    public void onStart() {
                        // The dialog opens at subscribe time and is closed by either onCompleted
                        // or onError.
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<Seller>> result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // Replaces the adapter's rows with the server's list; a non-success
                            // code leaves the previous rows in place.
                            sellerListAdapter.setList(result.getData());
                        }

                    }
                });
        mRxManager.add(subscription);
    }
}
