/*
 * Shows one show-trends post with its comments in pages of 20, and lets the user comment on it,
 * like it and share it through Weixin. initView takes the post from the intent, wires the list and
 * every listener, then loads the first page through initData. The inherited PULL_STATUS,
 * pageNumber and hasNext are shared by initData, onLoadMore and the getCommentList subscriber,
 * which reads the status to choose between replacing and extending the list and whether to step
 * the page back. A like changes the local post before its request and is undone if the request
 * fails. Every subscription goes into mRxManager.
 */
package com.caldebex.app.show;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.PhotoViewActivity;
import com.caldebex.entity.Page;
import com.caldebex.entity.ShowTrends;
import com.caldebex.entity.ShowTrendsComment;
import com.caldebex.entity.User;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.ShowFacade;
import com.caldebex.manager.wechat.ShareContentWebpage;
import com.caldebex.manager.wechat.WeixinShareManager;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.BottomView;
import com.caldebex.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ShowTrendsInfoActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.et_content)
    EditText mEtContent;


    /**
     * The post on screen, also held by the adapter; its like fields are changed in place and
     * pushed to the adapter again with setTrends.
     */
    private ShowTrends mShowTrends;
    private TrendsCommentAdapter mTrendsCommentAdapter;
    /**
     * Replaced by a new sheet on each showShareView call; share and cancel dismiss whichever sheet
     * was shown last.
     */
    private BottomView shareBottomView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_say_info;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("秀场正文");
        mTvOpera.setText("分享");
        // The intent must carry this extra, because initData reads its trends id a few lines
        // below.
        mShowTrends = getIntent().getParcelableExtra("trends");
        mTrendsCommentAdapter = new TrendsCommentAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mTrendsCommentAdapter);
        mTrendsCommentAdapter.setTrends(mShowTrends);
        // The first page is requested before the listeners are attached.
        initData();
        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // hasNext comes from the last successful page; for example, page 1 reporting a
                // next page makes this request page 2.
                if (hasNext) {
                    PULL_STATUS = LOADING;
                    // The page number moves forward before the request and is rolled back if it
                    // fails.
                    pageNumber++;
                    getCommentList();
                } else {
                    // With no further page there is nothing to fetch, so only the footer spinner
                    // is stopped.
                    stopRefreshAndLoad();
                }
            }
        });
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; returning false for other actions leaves them
                // to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        mTrendsCommentAdapter.setOnTrendsClickListener(new OnTrendsClickListener() {
            @Override
            public void onPhotoView(int currentPosition, ArrayList<String> list) {
                gotoActivity(new Intent(getContext(), PhotoViewActivity.class).putExtra("currentPosition", currentPosition).putStringArrayListExtra("imgList", list));
            }

            @Override
            public void onTopicInfo(int position) {
                // The position is ignored; the topic always comes from the shown post.
                gotoActivity(new Intent(getContext(), TopicInfoActivity.class).putExtra("topicNo", mShowTrends.getTopicNo()));
            }

            @Override
            public void onPraise(int position) {
                if (SpManager.getUser(getContext()) == null) {
                    showToast("请先登录");
                    return;
                }
                // Only an unliked post reacts: with 4 likes it shows 1 and 5 at once, and a failed
                // request brings it back to 0 and 4.
                if (mShowTrends.getIsPraise() == 0) {
                    mShowTrends.setIsPraise(1);
                    mShowTrends.setPraise(mShowTrends.getPraise() + 1);
                    mTrendsCommentAdapter.setTrends(mShowTrends);
                    praiseTrends(mShowTrends.getTrendsId());
                }
            }

            @Override
            public void onAttention(int position) {

            }
        });
        mOperaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareView();
            }
        });
    }

    private void initData() {
        // A refresh always restarts at page 1, and the REFRESH status makes onNext drop the old
        // comments.
        PULL_STATUS = REFRESH;
        pageNumber = 1;
        getCommentList();
    }

    /**
     * Both indicators are stopped because the callers don't track which of them is running.
     */
    private void stopRefreshAndLoad() {
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }

    private void getCommentList() {
        Map<String, Object> params = AppConstant.getPageMap(20, pageNumber);
        params.put("trendsId", mShowTrends.getTrendsId());
        Subscription subscription = ShowFacade.getInstance().trendsCommentList(getContext(), params).subscribe(new Subscriber<HttpResult<Page<ShowTrendsComment>>>() {
            @Override
            public void onCompleted() {
                stopRefreshAndLoad();
            }

            @Override
            public void onError(Throwable e) {
                // Only a load-more has moved the page forward, so only it steps back; a refresh
                // stays on page 1.
                if (PULL_STATUS == LOADING) pageNumber--;
                stopRefreshAndLoad();
            }

            @Override
            public void onNext(HttpResult<Page<ShowTrendsComment>> result) {
                if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                    List<ShowTrendsComment> list = result.getData().getList();
                    // Only a refresh empties the adapter's list before setList receives the new
                    // page.
                    if (PULL_STATUS == REFRESH)
                        mTrendsCommentAdapter.getList().clear();
                    mTrendsCommentAdapter.setList(list);
                    // hasNext changes only on a successful reply, so a failed page leaves the
                    // previous answer.
                    hasNext = result.getData().isHasNextPage();
                } else if (PULL_STATUS == LOADING) {
                    // A non-success code undoes the page step like an error: page 3 falls back to
                    // 2, and the next load-more asks for 3 again.
                    pageNumber--;
                }
            }
        });
        mRxManager.add(subscription);
    }

    //评论
    private void sendComment() {
        // Commenting needs a logged-in user, whose id is sent with the text.
        User user = SpManager.getUser(getContext());
        if (user == null) {
            showToast("请先登录");
            return;
        }
        String content = mEtContent.getText().toString();
        if (DataUtils.isEmpty(content)) {
            showToast("请说点什么");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("trendsId", mShowTrends.getTrendsId());
        params.put("content", content);
        params.put("userId", user.getUserId());
        // The progress dialog shows when the request starts and closes on either completion or
        // error.
        Subscription subscription = ShowFacade.getInstance().trendsComment(getContext(), params).subscribe(new Subscriber<BaseResult>() {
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
                dismissNetDialog();
            }

            @Override
            public void onNext(BaseResult result) {
                if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                    // On success the input is emptied and the list reloads from the first
                    // page, where the new comment is.
                    mEtContent.setText("");
                    initData();
                }
            }
        });
        mRxManager.add(subscription);
    }


    //赞
    private void praiseTrends(int trendsId) {
        // Sent after onPraise has already marked the post liked; the callbacks below undo that
        // mark if the request fails.
        Map<String, Object> params = new HashMap<>();
        params.put("trendsId", trendsId);
        User user = SpManager.getUser(getContext());
        // The user id is added only when someone is logged in.
        if (user != null)
            params.put("userId", user.getUserId());
        Subscription subscription = ShowFacade.getInstance().trendsPraise(getContext(), params).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The like did not get through: it is taken back, so it can be tapped again.
                mShowTrends.setIsPraise(0);
                mShowTrends.setPraise(mShowTrends.getPraise() - 1);
                mTrendsCommentAdapter.setTrends(mShowTrends);
                showToast("点赞失败");
            }

            @Override
            public void onNext(BaseResult result) {
                // A non-success code runs the same undo as a transport error; onError ignores its
                // argument, so null is accepted.
                if (result.getCode() != HttpConstant.HTTP_SUCCESS) {
                    onError(null);
                }
            }
        });
        mRxManager.add(subscription);
    }


    /**
     * Sends an unlike request; unlike praiseTrends, it changes the local post only after the
     * server reports success.
     */
    private void reducePraiseTrends(int trendsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("trendsId", trendsId);
        User user = SpManager.getUser(getContext());
        if (user != null) {
            params.put("userId", user.getUserId());
        }
        Subscription subscription = ShowFacade.getInstance().trendsReducePraise(getContext(), params).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored here, which leaves the local post untouched because nothing was
            // changed before the request.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResult result) {
                if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                    mShowTrends.setIsPraise(0);
                    mShowTrends.setPraise(mShowTrends.getPraise() - 1);
                    mTrendsCommentAdapter.setTrends(mShowTrends);
                }
            }
        });
        mRxManager.add(subscription);
    }


    private void showShareView() {
        // A fresh sheet is built and shown on every tap of the share button.
        shareBottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.bottom_share);
        shareBottomView.showBottomView(true);
        View view = shareBottomView.getView();
        LinearLayout friendLayout = view.findViewById(R.id.friend_layout);
        LinearLayout quanLayout = view.findViewById(R.id.quan_layout);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        friendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(1);
            }
        });
        quanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1 微信   2 朋友圈
                share(2);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBottomView.dismissBottomView();

            }
        });
    }

    /**
     * Platform 1 passes 0 and platform 2 passes 1 to shareByWeixin; any other value shares nothing
     * and leaves the sheet open.
     */
    private void share(int platform) {
        // The shared link carries this post's trends id, so it opens this post.
        String url = "http://webapp.trends-share.example/trendsInfo?isShare=1&trendsId="+mShowTrends.getTrendsId();
        SpManager.getUser(getContext());
        // The title is the post text with a fixed prefix, and the description is the text on its
        // own.
        String title = "【搭秀】" + mShowTrends.getContent();
        String desc = mShowTrends.getContent();
        if (platform == 1) {
            ShareContentWebpage webpageContent = new ShareContentWebpage(title, desc, url);
            WeixinShareManager.getInstance(getContext()).shareByWeixin(getContext(), webpageContent, 0);
            shareBottomView.dismissBottomView();
        } else if (platform == 2) {
            ShareContentWebpage webpageContent = new ShareContentWebpage(title, desc, url);
            WeixinShareManager.getInstance(getContext()).shareByWeixin(getContext(), webpageContent, 1);
            shareBottomView.dismissBottomView();
        }

    }
}
