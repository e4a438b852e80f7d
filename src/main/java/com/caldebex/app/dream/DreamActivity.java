/*
 * Lists dreams of type 1, twenty per page, and opens DreamInfoActivity with the tapped dream's
 * number. initView wires the adapter and calls initData, which resets to page 1 in REFRESH mode
 * and fetches. A load-more raises pageNumber in LOADING mode while hasNext allows it. pageNumber,
 * PULL_STATUS and hasNext are inherited from BaseActivity, and getDreamList reads PULL_STATUS when
 * the response arrives to decide whether to clear the list first.
 */
package com.caldebex.app.dream;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Dream;
import com.caldebex.entity.Page;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.widget.LinearItemDecoration;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class DreamActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    private DreamAdapter mDreamAdapter;
    /**
     * Sent as "dreamType" with every page request; nothing in this class changes it.
     */
    private int dreamType=1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dream;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("助农行动");
        mDreamAdapter=new DreamAdapter(getContext());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mDreamAdapter);
        // Called after the adapter is attached, because the response appends into mDreamAdapter.
        initData();
    }

    private void initData() {
        // getDreamList dismisses this dialog in both onCompleted and onError.
        showNetDialog();
        pageNumber=1;
        PULL_STATUS=REFRESH;
        getDreamList();
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both gestures start switched off; the listener below defines what they do when they are
        // enabled.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // When no further page exists, the indicators stop without a request.
                if (hasNext) {
                    PULL_STATUS=LOADING;
                    pageNumber++;
                    getDreamList();
                }else{
                    stopRefreshAndLoad();
                }
            }
        });
        mDreamAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                Dream dream=mDreamAdapter.getList().get(position);
                gotoActivity(new Intent(getContext(), DreamInfoActivity.class)
                .putExtra("dreamNo",dream.getDreamNo()));
            }
        });
    }

    /**
     * Clears both the load-more and refresh indicators, whichever one was active.
     */
    private void stopRefreshAndLoad() {
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }

    private void getDreamList(){
       // The page size is 20. If hasNext is true after page 1, the next load asks for page 2 and
       // appends it, giving 40 rows.
       Map<String, Object> map = AppConstant.getPageMap(20, pageNumber);
       map.put("dreamType", dreamType);
       Subscription subscription = DreamFacade.getInstance().dreamList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Page<Dream>>>() {
            @Override
            public void onCompleted() {
                dismissNetDialog();
                stopRefreshAndLoad();
            }

            @Override
            public void onError(Throwable e) {
                dismissNetDialog();
                stopRefreshAndLoad();
            }
            @Override
            public void onNext(HttpResult<Page<Dream>> httpResult) {
                // A response with any other code leaves both the list and hasNext as they were.
                if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                    List<Dream> dreams = httpResult.getData().getList();
                    // A refresh empties the list before appending, so page 1 replaces the old
                    // rows. In LOADING mode the new rows go after the existing ones.
                    if (PULL_STATUS == REFRESH) {
                        mDreamAdapter.getList().clear();
                    }
                    mDreamAdapter.setList(dreams);
                    hasNext = httpResult.getData().isHasNextPage();
                }
            }
        });
        mRxManager.add(subscription);
    }
}
