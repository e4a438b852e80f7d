/*
 * Lists the update posts of one item named by the "dreamNo" Intent extra. It follows the same flow
 * as the progress screen. initView reads the number and sets up a vertical RecyclerView with a
 * DreamTrendsAdapter. It then requests the posts once, and on a success code hands the returned
 * list to that adapter. Nothing reloads on resume, so posts added elsewhere appear only when the
 * screen is created again.
 */
package com.caldebex.app.dream;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.DreamTrends;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.widget.LinearItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class DreamTrendsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Sent as the only request parameter, so it must be set before getTrendsList runs.
     */
    private String dreamNo;
    DreamTrendsAdapter mTrendsAdapter;

    @Override
    protected void initView() {
        mTvTitle.setText("圆梦动态");
        dreamNo = getIntent().getStringExtra("dreamNo");
        LinearLayoutManager layoutManager = new  LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(layoutManager);
        // Adds spacing between rows through LinearItemDecoration; added once here, since each
        // further call would add another decoration.
        mRecyclerview.addItemDecoration(new LinearItemDecoration());
        mTrendsAdapter = new DreamTrendsAdapter(getContext());
        mRecyclerview.setAdapter(mTrendsAdapter);
        // The single load per creation; the progress dialog opens in onStart before the request
        // runs.
        getTrendsList();
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        // The same layout as the progress screen; only the title and the adapter differ.
        return R.layout.activity_dream_trends_list;
    }

    private void getTrendsList(){
        Map<String, Object> map = new HashMap<>();
        map.put("dreamNo", dreamNo);
        Subscription subscribe = DreamFacade.getInstance().dreamTrendsList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<List<DreamTrends>>>() {
                    @Override
                    public void onStart() {
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure closes the dialog and leaves the list empty, with no message.
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<DreamTrends>> response) {
                        // Non-success codes are ignored, so the user sees an empty list with no
                        // explanation.
                        if (response.getCode() == HttpConstant.HTTP_SUCCESS){
                            mTrendsAdapter.setList(response.getData());
                        }
                    }
                });
        mRxManager.add(subscribe);
    }
}
