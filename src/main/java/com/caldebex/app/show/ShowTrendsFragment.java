/*
 * Shows a paged, pull-to-refresh feed of posts fetched from the server and turns taps on posts
 * into new screens or like requests. initView wires the list, loads page 1 through initData and
 * installs the refresh and load-more handlers; both paths end in getTrendsList, which reads the
 * current page number and pull status. Responses are applied in onNext: a refresh clears the list
 * before appending, a load-more only appends, and the server's hasNextPage flag decides whether
 * later load-mores fetch anything. Liking is optimistic: onPraise updates the item at once, and
 * praiseTrends undoes the change if the server refuses or the call fails. The host must be
 * MainActivity, because several calls cast getContext() to it.
 */
package com.caldebex.app.show;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.base.PhotoViewActivity;
import com.caldebex.entity.Page;
import com.caldebex.entity.ShowTrends;
import com.caldebex.entity.User;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.ShowFacade;
import com.caldebex.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ShowTrendsFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Holds the loaded posts; the callbacks below index its list directly with the position they
     * are given.
     */
    private TrendsAdapter mTrendsAdapter;




    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sub_show;
    }

    @Override
    protected void initView() {

        mTrendsAdapter = new TrendsAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mTrendsAdapter);

        // Loads page 1 at once, before the pull listener is installed.
        initData();

        mRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // hasNext comes from the last successful response; once it is false, a load-more
                // only stops the spinner.
                if (hasNext) {
                    PULL_STATUS = LOADING;
                    // The page number is raised before the request, and the failure paths in
                    // getTrendsList step it back; for example, a failed load of page 3 leaves it
                    // at 2, so the next load-more asks for page 3 again.
                    pageNumber++;
                    getTrendsList();

                } else {
                    stopRefreshAndLoad();
                }
            }
        });


        //点击动态详细信息
        mTrendsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(final int position) {
                // Opens the detail screen with the whole post as an extra, which needs ShowTrends
                // to be storable in an Intent.
                ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), ShowTrendsInfoActivity.class)
                        .putExtra("trends", showTrends));

            }
        });


        mTrendsAdapter.setOnTrendsClickListener(new OnTrendsClickListener() {

            // position is the image index within the tapped post's grid, and imgList holds that
            // post's URLs in grid order; both are passed to the photo viewer as extras.
            @Override
            public void onPhotoView(int position,ArrayList<String> imgList) {
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(),PhotoViewActivity.class)
                .putExtra("currentPosition",position).putStringArrayListExtra("imgList",imgList));



            }

            @Override
            public void onTopicInfo(int position) {
                ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), TopicInfoActivity.class)
                        .putExtra("topicNo", showTrends.getTopicNo()));

            }

            @Override
            public void onPraise(int position) {
                // Liking needs a logged-in user; without one, only a toast is shown.
                User user = SpManager.getUser(getContext());
                if (user == null){
                    showToast("请先登录");
                    return;
                }

                ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                // Only unliked posts are handled; tapping a post that is already liked does
                // nothing.
                if (showTrends.getIsPraise() == 0){
                    // Marks the post liked and adds one to its count before the server answers;
                    // for example, 7 becomes 8 at once.
                    showTrends.setIsPraise(1);
                    showTrends.setPraise(showTrends.getPraise()+1);
                    mTrendsAdapter.getList().set(position,showTrends);
                    mTrendsAdapter.notifyDataSetChanged();
                    // A failed request takes the like and count back.
                    praiseTrends(showTrends);

                }
            }

            @Override
            public void onAttention(int position) {

            }
        });


    }

    /**
     * Resets to page 1 in refresh mode and shows the loading dialog, which the subscriber in
     * getTrendsList closes.
     */
    private void initData() {
        ((MainActivity) getContext()).showNetDialog();
        PULL_STATUS = REFRESH;
        pageNumber = 1;
        getTrendsList();
    }


    private void stopRefreshAndLoad() {
        mRecyclerView.setLoadMoreComplete();
        mRecyclerView.setRefreshComplete();
    }

    private void getTrendsList() {
        // Asks for 20 posts per page; userId is added only when a user is logged in.
        Map<String, Object> map = AppConstant.getPageMap(20, pageNumber);
        User user = SpManager.getUser(getContext());
        if (user != null){
            map.put("userId",user.getUserId());
        }
        Subscription subscription = ShowFacade.getInstance().trendsList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Page<ShowTrends>>>() {
                    @Override
                    public void onCompleted() {
                        // Both completion and error stop the indicators and close the dialog
                        // opened by initData.
                        stopRefreshAndLoad();
                        ((MainActivity) getContext()).dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a load-more steps the page back; a refresh always restarts from
                        // page 1 through initData.
                        if (PULL_STATUS == LOADING) pageNumber--;
                        ((MainActivity) getContext()).dismissNetDialog();
                        stopRefreshAndLoad();

                    }

                    @Override
                    public void onNext(HttpResult<Page<ShowTrends>> result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<ShowTrends> list = result.getData().getList();
                            // A refresh replaces the list, and a load-more appends to it.
                            if (PULL_STATUS == REFRESH) {
                                mTrendsAdapter.getList().clear();
                            }
                            mTrendsAdapter.setList(list);
                            hasNext = result.getData().isHasNextPage();
                        } else if (PULL_STATUS == LOADING) {
                            // A non-success code during a load-more rolls the page back, as
                            // onError does; a failed refresh leaves the current list in place.
                            pageNumber--;
                        }

                    }
                });
        mRxManager.add(subscription);
    }


    /**
     * Sends the like for one post; the object that onPraise edited is captured so the rollback can
     * undo that same change.
     */
    private void praiseTrends(final ShowTrends showTrends){
        Map<String,Object> map = new HashMap<>();
        map.put("trendsId",showTrends.getTrendsId());
        User user = SpManager.getUser(getContext());
        if (user != null){
            map.put("userId",user.getUserId());
        }

         Subscription subscription = ShowFacade.getInstance().trendsPraise(getContext(),map)
               .subscribe(new Subscriber<BaseResult>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       // Undoes the optimistic change: the flag returns to 0 and the count drops
                       // by one, for example from 8 back to 7.
                       showTrends.setIsPraise(0);
                       showTrends.setPraise(showTrends.getPraise()-1);
                       mTrendsAdapter.notifyDataSetChanged();
                       showToast("点赞失败");
                   }

                   @Override
                   public void onNext(BaseResult baseResult) {
                       if (baseResult.getCode() != HttpConstant.HTTP_SUCCESS){
                           // A reply with a non-success code is routed through onError, so it
                           // rolls back the same way as a request that failed.
                           onError(null);
                       }
                   }
               });
         mRxManager.add(subscription);
    }

    /**
     * Asks the server to remove a like; only after a successful reply is the item at position
     * marked unliked, with its count left unchanged, and a failed request changes nothing.
     */
    private void reducePraiseTrends(int trendsId , final int position){
        Map<String,Object> map = new HashMap<>();
        map.put("trendsId",trendsId);
        User user = SpManager.getUser(getContext());
        if (user != null){
            map.put("userId",user.getUserId());
        }
        Subscription subscription = ShowFacade.getInstance().trendsReducePraise(getContext(),map)
        .subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.getCode() == HttpConstant.HTTP_SUCCESS){
                    ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                    showTrends.setIsPraise(0);
                    mTrendsAdapter.getList().set(position,showTrends);
                    mTrendsAdapter.notifyDataSetChanged();
                }
            }
        });
        mRxManager.add(subscription);




    }


}
