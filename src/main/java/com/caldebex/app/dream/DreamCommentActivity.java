/*
 * Screen for one dream's discussion: it lists comments for the dreamNo given in the intent, with
 * pull-to-refresh and paged load-more, and posts a new comment when the keyboard's send action
 * fires. The paging state it uses (pageNumber, hasNext, PULL_STATUS) is inherited. Refresh and
 * load-more set that state before calling getCommentList, and the response callbacks read it back
 * to decide whether to clear the list, append to it or roll the page back. A successful post
 * reloads from page one. Every request's subscription is handed to mRxManager.
 */
package com.caldebex.app.dream;

import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.DreamComment;
import com.caldebex.entity.Page;
import com.caldebex.entity.User;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.LinearItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 梦想评论列表
 */

public class DreamCommentActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Holds the comments from every page loaded since the last refresh.
     */
    DreamCommentAdapter mCommentAdapter;
    /**
     * The dream key sent with both the list request and the post request.
     */
    private String dreamNo;


    @Override
    protected void initView() {
        mTvTitle.setText("圆梦讨论");
        // Read before initData runs, because the first request already needs it.
        dreamNo = getIntent().getStringExtra("dreamNo");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mCommentAdapter = new DreamCommentAdapter(getContext());
        mRecyclerView.setAdapter(mCommentAdapter);
        // The first load runs only after the adapter is attached, since the response handler
        // writes into mCommentAdapter.
        initData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dream_comment_list;
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action posts and consumes the event. Any other action returns
                // false so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });

        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // With no further page, no request is made; only the load-more indicator is
                // stopped.
                if (hasNext) {
                    // The status is set before the page is bumped so the callbacks know to roll
                    // back on failure. For example, a load-more after page 2 requests page 3, and
                    // an error sets pageNumber back to 2.
                    PULL_STATUS = LOADING;
                    pageNumber = pageNumber + 1;
                    getCommentList();
                } else {
                    stopRefreshAndLoad();
                }
            }
        });
    }


    private void initData() {
        // REFRESH makes onNext clear the adapter before adding page 1, so old rows are replaced
        // rather than duplicated.
        PULL_STATUS = REFRESH;
        pageNumber = 1;
        getCommentList();
    }

    /**
     * 停止刷新
     */
    private void stopRefreshAndLoad() {
        // Both indicators are stopped because the caller may be ending either a refresh or a
        // load-more.
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }


    /**
     * 获取梦想评论列表
     */
    private void getCommentList() {
        // Requests 20 comments per page for the current pageNumber.
        Map<String, Object> map = AppConstant.getPageMap(20, pageNumber);
        map.put("dreamNo", dreamNo);
        Subscription subscription = DreamFacade.getInstance().dreamCommentList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Page<DreamComment>>>() {
                    @Override
                    public void onCompleted() {
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefreshAndLoad();
                        // A failed load-more takes back its page, so the next one asks for it again.
                        if (PULL_STATUS == LOADING) pageNumber--;
                    }

                    @Override
                    public void onNext(HttpResult<Page<DreamComment>> pageHttpResult) {
                        // Code 0 means success. Any other code leaves the list and hasNext
                        // unchanged, and a load-more takes back its page.
                        if (pageHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<DreamComment> list = pageHttpResult.getData().getList();
                            // Clears only on refresh; a load-more appends below the rows already
                            // shown.
                            if (PULL_STATUS == REFRESH) {
                                mCommentAdapter.getList().clear();
                            }
                            mCommentAdapter.setList(list);
                            // hasNext changes only on a successful response, and it decides
                            // whether the next load-more sends a request.
                            hasNext = pageHttpResult.getData().isHasNextPage();

                        } else if (PULL_STATUS == LOADING) {
                            pageNumber--;
                        }
                    }
                });

        mRxManager.add(subscription);
    }


    /**
     * 发表评论
     */
    private void sendComment() {

        // Without a stored user, the screen shows a toast asking the user to log in and sends
        // nothing.
        User user = SpManager.getUser(getContext());
        if (user == null) {
            showToast("请先登录");
            return;
        }

        String content = mEtContent.getText().toString();
        // Empty input shows a toast asking the user to say something and sends nothing.
        if(DataUtils.isEmpty(content)){
            showToast("请说点什么");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("dreamNo", dreamNo);
        map.put("content", content);
        map.put("userId", user.getUserId());
        Subscription subscription = DreamFacade.getInstance().dreamComment(getContext(),map)
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onStart() {
                        // The loading dialog shown here is closed in onCompleted or onError.
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissNetDialog();
                        showToast("评论失败");
                    }

                    // A non-success code shows no message and keeps the typed text in the box.
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // On success the input is cleared and the list reloaded from the first
                        // page, so the new comment shows at the top.
                        if(baseResult.getCode()==HttpConstant.HTTP_SUCCESS){
                            mEtContent.setText("");
                            initData();
                        }
                    }
                });
        mRxManager.add(subscription);
    }

}
