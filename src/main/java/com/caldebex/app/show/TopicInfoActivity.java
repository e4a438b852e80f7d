/*
 * Shows one topic with a paged feed of its trends, and offers praise, share and join actions.
 * initView reads the topic number from the launching intent and attaches a ShowTopicAdapter to the
 * recycler view. It then starts two separate requests: getTopicInfo stores mShowTopic and passes
 * it to the adapter, and initData loads the first page of trends. The pull-to-refresh listener and
 * the subscriber in getTrendsList share the paging fields PULL_STATUS, pageNumber and hasNext, and
 * these decide whether a response replaces the list or extends it. Join and share do nothing until
 * mShowTopic has arrived, and each request's subscription is added to mRxManager.
 */
package com.caldebex.app.show;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.base.PhotoViewActivity;
import com.caldebex.entity.Page;
import com.caldebex.entity.ShowTopic;
import com.caldebex.entity.ShowTrends;
import com.caldebex.entity.User;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.ShowFacade;
import com.caldebex.manager.wechat.ShareContentWebpage;
import com.caldebex.manager.wechat.WeixinShareManager;
import com.caldebex.widget.BottomView;
import com.caldebex.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class TopicInfoActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_join_topic)
    TextView mTvJoinTopic;

    /**
     * Stays null until getTopicInfo gets a success code, and the join and share actions check it
     * before using it.
     */
    private ShowTopic mShowTopic;

    /**
     * Taken from the "topicNo" intent extra and sent with both the topic and trends requests. It
     * is null if the extra is missing, and is then sent as null.
     */
    private String topicNo;
    private ShowTopicAdapter mShowTopicAdapter;
    private BottomView shareBottomView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_topic_info;
    }

    @Override
    protected void initView() {
        // Must be read before the requests below, because both of them put it in their parameter
        // maps.
        topicNo = getIntent().getStringExtra("topicNo");
        mShowTopicAdapter = new ShowTopicAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mShowTopicAdapter);

        // Each call subscribes on its own, and neither waits for the other's result.
        getTopicInfo();
        initData();
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvJoinTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen receives the loaded ShowTopic object itself, so the tap is
                // ignored until it exists.
                if (mShowTopic != null) {
                    gotoActivity(new Intent(getContext(), PublishShowActivity.class)
                            .putExtra("showTopic", mShowTopic));
                }
            }
        });

        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down starts again at page 1 in REFRESH mode, so the response replaces the
                // list instead of adding to it.
                initData();
            }

            @Override
            public void onLoadMore() {
                // hasNext comes from the last successful page. When it is false, only the spinners
                // are stopped and no request is sent, so after a page reports no next page,
                // pulling up again does nothing.
                if (hasNext) {
                    // LOADING tells the subscriber to keep the existing items and to roll the page
                    // back if the request fails. For example, if page 3 is requested and fails,
                    // pageNumber returns to 2.
                    PULL_STATUS = LOADING;
                    pageNumber++;
                    getTrendsList();
                } else {
                    stopRefreshAndLoad();
                }

            }
        });


        mShowTopicAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The click position becomes a list index by subtracting one, so position 1 opens
                // list item 0.
                ShowTrends trends = mShowTopicAdapter.getList().get(position - 1);
                gotoActivity(new Intent(getContext(), ShowTrendsInfoActivity.class).putExtra("trends", trends));
            }
        });

        mShowTopicAdapter.setOnTrendsClickListener(new OnTrendsClickListener() {
            @Override
            public void onPhotoView(int currentPosition, ArrayList<String> imgList) {
                //图片点击
                gotoActivity(new Intent(getContext(), PhotoViewActivity.class)
                        .putExtra("currentPosition", currentPosition)
                        .putStringArrayListExtra("imgList", imgList));
            }

            @Override
            public void onAttention(int position) {

            }


            @Override
            public void onTopicInfo(int position) {
                // Opens another instance of this activity for the tapped trend's topic.
                ShowTrends showTrends = mShowTopicAdapter.getList().get(position);
                gotoActivity(
                        new Intent(getContext(), TopicInfoActivity.class).putExtra("topicNo", showTrends.getTopicNo()));

            }

            @Override
            public void onPraise(int position) {
                // Praising needs a stored user. Without one, a toast asks the user to log in and
                // no request is sent.
                if (SpManager.getUser(getContext()) == null) {
                    showToast("请先登录");
                    return;
                }

                List<ShowTrends> trendsList = mShowTopicAdapter.getList();
                ShowTrends trends = trendsList.get(position - 1);
                // Only an unpraised trend is updated, so tapping one already praised does nothing.
                // The flag and count change locally before the request, and a failed request
                // takes them back.
                if (trends.getIsPraise() == 0) {
                    trends.setIsPraise(1);
                    trends.setPraise(trends.getPraise() + 1);

                    // Writes the same object back, and notifyDataSetChanged then redraws the new
                    // count and icon.
                    mShowTopicAdapter.getList().set(position - 1, trends);
                    mShowTopicAdapter.notifyDataSetChanged();
                    praiseTrends(trends);
                }

            }
        });

        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareView();
            }
        });
    }

    private void initData() {
        // Shared by the first load and by pull-to-refresh: it resets to page 1 in REFRESH mode
        // before requesting.
        PULL_STATUS = REFRESH;
        pageNumber = 1;
        getTrendsList();
    }

    private void stopRefreshAndLoad() {
        // Both indicators are cleared whichever gesture started the request, so one helper serves
        // refresh, load-more and the case where there are no more pages.
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }


    private void getTopicInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("topicNo", topicNo);
        // Errors and non-success codes are ignored, so mShowTopic stays null and the join and
        // share actions remain inactive.
        Subscription s = ShowFacade.getInstance().topicInfo(getContext(), map)
                .subscribe(new Subscriber<HttpResult<ShowTopic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<ShowTopic> result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            mShowTopic = result.getData();
                            mShowTopicAdapter.setShowTopic(mShowTopic);
                        }
                    }
                });
        mRxManager.add(s);
    }

    private void getTrendsList() {
        // The map built for the current page gets userId only when a user is stored, and always
        // gets the topic number.
        Map<String, Object> map = AppConstant.getPageMap(30, pageNumber);
        User user = SpManager.getUser(getContext());
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        map.put("topicNo", topicNo);
        Subscription s = ShowFacade.getInstance().trendsList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Page<ShowTrends>>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError both stop the indicators, so they stop however
                        // the stream ends.
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (PULL_STATUS == LOADING) pageNumber--;
                        stopRefreshAndLoad();
                    }

                    @Override
                    public void onNext(HttpResult<Page<ShowTrends>> result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<ShowTrends> list = result.getData().getList();
                            // Only a refresh clears the current items; a load-more keeps them and
                            // passes the new page to setList after them.
                            if (PULL_STATUS == REFRESH) {
                                mShowTopicAdapter.getList().clear();
                            }
                            mShowTopicAdapter.setList(list);

                            // Updated only on a success code, so a failed page keeps the previous
                            // value of hasNext.
                            hasNext = result.getData().isHasNextPage();

                        } else if (PULL_STATUS == LOADING) {
                            pageNumber--;
                        }
                    }
                });
        mRxManager.add(s);
    }

    /**
     * Reports a praise for the trend. The local list has already been updated, and is set back if
     * the request fails.
     */
    private void praiseTrends(final ShowTrends trends) {
        // Sends the trend id, plus userId when a user is stored.
        Map<String, Object> map = new HashMap<>();
        map.put("trendsId", trends.getTrendsId());
        User user = SpManager.getUser(getContext());
        if (user != null) {
            map.put("userId", user.getUserId());
        }

        Subscription s = ShowFacade.getInstance().trendsPraise(getContext(), map)
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reverses onPraise's local change on the same object reference, so no
                        // lookup by position is needed. For example, a count raised from 5 to 6
                        // goes back to 5.
                        trends.setIsPraise(0);
                        trends.setPraise(trends.getPraise() - 1);
                        mShowTopicAdapter.notifyDataSetChanged();
                        showToast("点赞失败");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getCode() != HttpConstant.HTTP_SUCCESS) {
                            // A non-success code goes through the same rollback by calling
                            // onError. The null argument is never read there.
                            onError(null);
                        }
                    }
                });
        mRxManager.add(s);
    }

    /**
     * Removes a praise. Unlike praiseTrends, it changes the local list only after a success code,
     * and finds the item at list index position minus one.
     */
    private void reducePraiseTrends(int trendsId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("trendsId", trendsId);
        User user = SpManager.getUser(getContext());
        if (user != null) {
            map.put("userId", user.getUserId());
        }

        Subscription s = ShowFacade.getInstance().trendsReducePraise(getContext(), map)
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            ShowTrends trends = mShowTopicAdapter.getList().get(position - 1);
                            trends.setIsPraise(0);
                            trends.setPraise(trends.getPraise() - 1);

                            mShowTopicAdapter.getList().set(position - 1, trends);
                            mShowTopicAdapter.notifyDataSetChanged();
                        }
                    }
                });
        mRxManager.add(s);
    }


    private void showShareView() {
        // A new sheet is built on every tap and kept in a field, so share and the cancel button
        // can dismiss it.
        shareBottomView = new BottomView(getContext(),
                R.style.BottomViewTheme_Defalut, R.layout.bottom_share);
        shareBottomView.showBottomView(true);
        View view = shareBottomView.getView();
        LinearLayout friendLayout = view.findViewById(R.id.friend_layout);
        LinearLayout quanLayout = view.findViewById(R.id.quan_layout);
        Button cancel = view.findViewById(R.id.btn_cancel);
        friendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is sent to a friend chat and type 2 to moments; share maps each type to
                // its scene value.
                share(1);
            }
        });
        quanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(2);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBottomView.dismissBottomView();
            }
        });
    }

    // type 1: WeChat friend (scene 0), type 2: WeChat moments (scene 1)
    private void share(int type) {
        // The shared page address is built from topicNo alone.
        String url = "http://webapp.sample.example/topicInfo?isShare=1&topicNo=" + topicNo;
        SpManager.getUser(getContext());
        // Until the topic details arrive there is nothing to share, so the tap does nothing.
        if (mShowTopic == null) {
            return;
        }
        // The title is a fixed prefix followed by the topic name. The card also uses the topic's
        // introduction as its description and its face image.
        String title = "【搭秀】" + mShowTopic.getTopicName();

        // A type other than 1 or 2 shares nothing and leaves the sheet open.
        if (type == 1) {
            ShareContentWebpage webpage = new ShareContentWebpage(title,
                    mShowTopic.getIntroduce(), url, mShowTopic.getTopicFace());
            WeixinShareManager.getInstance(getContext()).shareByWeixin(getContext(), webpage, 0);
            shareBottomView.dismissBottomView();
        } else if (type == 2) {
            ShareContentWebpage webpage = new ShareContentWebpage(title,
                    mShowTopic.getIntroduce(), url, mShowTopic.getTopicFace());
            WeixinShareManager.getInstance(getContext()).shareByWeixin(getContext(), webpage, 1);
            shareBottomView.dismissBottomView();
        }
    }
}
