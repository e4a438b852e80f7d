/*
 * Shows the posts of one user in a UserTrendsAdapter list; the user's id arrives in the fragment
 * arguments. initView sets up the list, registers tap handlers and starts the request, and the
 * response replaces the adapter's list. Card taps open the post detail and topic taps open the
 * topic screen, both through the hosting MainActivity. A praise tap sends either a praise request
 * or a remove-praise request, chosen by the post's current state. When the server returns the
 * success code, the handler flips isPraise locally and rebinds the list. Each subscription is
 * handed to mRxManager.
 */
package com.caldebex.app.show;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.base.PhotoViewActivity;
import com.caldebex.entity.ShowTrends;
import com.caldebex.entity.User;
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

public class UserTrendsFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private int trendsUserId;
    private UserTrendsAdapter mTrendsAdapter;

    /**
     * The id goes into the arguments bundle, so it is kept if the system recreates the fragment;
     * initView reads it back under the same key.
     */
    public static UserTrendsFragment newInstance(int trendsUserId) {
        UserTrendsFragment fragment = new UserTrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trendsUserId", trendsUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_show;
    }


    @Override
    protected void initView() {
        // Expects the fragment to have been made through newInstance, since without arguments
        // getArguments returns null; a missing key reads as 0.
        trendsUserId = getArguments().getInt("trendsUserId");
        mTrendsAdapter = new UserTrendsAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mTrendsAdapter);
        mTrendsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The adapter has no header, so the position indexes the list directly. The host
                // must be a MainActivity for the cast to succeed.
                ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), ShowTrendsInfoActivity.class).putExtra("trends", showTrends));
            }
        });

        // The trends listener is registered after the request starts. This works because the
        // adapter reads its listeners only when a row is tapped.
        getTrendsList();

        mTrendsAdapter.setOnTrendsClickListener(new OnTrendsClickListener() {
            // imagePosition is the tapped image's index within list and is passed on so the viewer
            // opens at that image.
            @Override
            public void onPhotoView(int imagePosition, ArrayList<String> list) {
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), PhotoViewActivity.class).putExtra("currentPosition", imagePosition).putStringArrayListExtra("imgList", list));
            }

            @Override
            public void onTopicInfo(int position) {
                ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), TopicInfoActivity.class).putExtra("topicNo", showTrends.getTopicNo()));
            }

            @Override
            public void onPraise(int position) {
                // Praise needs a stored user; otherwise a toast is shown and no request is sent.
                if (SpManager.getUser(getContext()) == null) {
                    showToast("请先登录");
                    return;
                }

                ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                // An isPraise of 0 means the post is not yet praised, so the tap adds a praise;
                // any other value removes it.
                if (showTrends.getIsPraise() == 0) {
                    praiseTrends(showTrends.getTrendsId(), position);
                } else {
                    reducePraiseTrends(showTrends.getTrendsId(), position);
                }
            }

            @Override
            public void onAttention(int position) {
            }
        });
    }

    private void getTrendsList() {
        Map<String, Object> map = new HashMap<>();
        // userId is sent only when a user is stored, while trendsUserId is always sent.
        User user = SpManager.getUser(getContext());
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        map.put("trendsUserId", trendsUserId);
        Subscription subscription = ShowFacade.getInstance().userTrendsList(getContext(), map).subscribe(new Subscriber<HttpResult<List<ShowTrends>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpResult<List<ShowTrends>> result) {
                // The whole list is replaced with the returned data.
                List<ShowTrends> list = result.getData();
                mTrendsAdapter.setList(list);

            }
        });
        mRxManager.add(subscription);

    }

    //点赞
    private void praiseTrends(int trendsId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("trendsId", trendsId);
        User user = SpManager.getUser(getContext());
        if (user != null) {
            map.put("userId", user.getUserId());
        }

        Subscription subscription = ShowFacade.getInstance().trendsPraise(getContext(), map).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResult result) {
                // The list changes only on the success code; other results and errors leave it as
                // it was.
                if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                    ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                    // Updates the item at the tapped position, then rebinds all rows so that
                    // setData redraws its praise icon.
                    showTrends.setIsPraise(1);
                    mTrendsAdapter.getList().set(position, showTrends);
                    mTrendsAdapter.notifyDataSetChanged();

                }

            }
        });
        mRxManager.add(subscription);

    }

    //取消点赞
    private void reducePraiseTrends(int trendsId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("trendsId", trendsId);
        User user = SpManager.getUser(getContext());
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        Subscription subscription = ShowFacade.getInstance().trendsReducePraise(getContext(), map).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResult result) {
                // Mirrors praiseTrends: on the success code, isPraise goes back to 0 and the list
                // is rebound.
                if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                    ShowTrends showTrends = mTrendsAdapter.getList().get(position);
                    showTrends.setIsPraise(0);
                    mTrendsAdapter.getList().set(position, showTrends);
                    mTrendsAdapter.notifyDataSetChanged();

                }

            }
        });
        mRxManager.add(subscription);

    }
}
