/*
 * Builds the home screen as one RecyclerView whose VirtualLayoutManager stacks five section
 * adapters, then loads banner, recommended dream and recommended topic data through three
 * independent Rx requests. initView creates the adapters and starts the requests. setClickListener
 * relies on those adapters already existing and routes taps to MainActivity, either to navigate or
 * to switch tabs. A result reaches its adapter only when the response code equals HTTP_SUCCESS,
 * and that adapter's own notify call refreshes its section. Every subscription is added to
 * mRxManager.
 */
package com.caldebex.app.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.dream.DreamActivity;
import com.caldebex.app.dream.DreamInfoActivity;
import com.caldebex.app.dream.PublicDreamActivity;
import com.caldebex.app.login.LoginActivity;
import com.caldebex.app.show.TopicInfoActivity;
import com.caldebex.app.show.WebViewActivity;
import com.caldebex.entity.Dream;
import com.caldebex.entity.Page;
import com.caldebex.entity.ShowBanner;
import com.caldebex.entity.ShowTopic;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.manager.facade.ShowFacade;
import com.caldebex.util.DataUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * @des 首页
 */

public class IndexFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private DreamLabelAdapter mDreamLabelAdapter;
    private TopicLabelAdapter mTopicLabelAdapter;
    private RecomDreamAdapter mRecomDreamAdapter;
    private RecomTopicAdapter mRecomTopicAdapter;
    private BannerAdapter bannerAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index;
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void initView() {
        mTvTitle.setText("搭秀圆梦");
        // VirtualLayoutManager lets each child adapter's LayoutHelper lay out its own block, and
        // the DelegateAdapter below must be built with this same manager.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The order of this list is the order on screen: banner, dream labels, dream grid, topic
        // label, topic grid.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        //bannerLayout
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // A SingleLayoutHelper lays out exactly one item, which matches BannerAdapter's fixed
        // count of one.
        bannerAdapter = new BannerAdapter(getContext(), singleLayoutHelper, R.layout.item_banner);
        adapters.add(bannerAdapter);

        // dream label layout
        SingleLayoutHelper dreamLabelLayoutHelper = new SingleLayoutHelper();
        dreamLabelLayoutHelper.setBgColor(getContext().getResources().getColor(R.color.white));
        dreamLabelLayoutHelper.setPaddingTop(DataUtils.dp2px(getContext(), 6));
        mDreamLabelAdapter = new DreamLabelAdapter(getContext(), dreamLabelLayoutHelper, R.layout.item_dream_label, 1);
        adapters.add(mDreamLabelAdapter);

        //recom dream layout
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setBgColor(getContext().getResources().getColor(R.color.white));
        // Three columns. With auto-expand off, a short last row keeps its column width, so five
        // dreams show as a row of three and then a row of two cells at one-third width each.
        gridLayoutHelper.setAutoExpand(false);
        // Gaps and padding are given in dp and converted to pixels, so the spacing stays the same
        // across screen densities.
        gridLayoutHelper.setVGap(DataUtils.dp2px(getContext(), 5));
        gridLayoutHelper.setHGap(DataUtils.dp2px(getContext(), 5));
        gridLayoutHelper.setPaddingLeft(DataUtils.dp2px(getContext(), 12));
        gridLayoutHelper.setPaddingRight(DataUtils.dp2px(getContext(), 12));
        gridLayoutHelper.setPaddingBottom(DataUtils.dp2px(getContext(), 10));
        mRecomDreamAdapter = new RecomDreamAdapter(getContext(), gridLayoutHelper, R.layout.item_recom_dream);
        adapters.add(mRecomDreamAdapter);
        //show label layout
        SingleLayoutHelper topicLabelLayoutHelper = new SingleLayoutHelper();
        topicLabelLayoutHelper.setBgColor(getContext().getResources().getColor(R.color.white));
        topicLabelLayoutHelper.setMarginTop(DataUtils.dp2px(getContext(), 10));
        mTopicLabelAdapter = new TopicLabelAdapter(getContext(), topicLabelLayoutHelper, R.layout.item_topic_label, 1);
        adapters.add(mTopicLabelAdapter);

        //recom topic layout
        GridLayoutHelper recomTopicLayoutHelper = new GridLayoutHelper(2);
        // Two columns for topics, again without stretching a lone last item across the row.
        recomTopicLayoutHelper.setAutoExpand(false);
        recomTopicLayoutHelper.setBgColor(getContext().getResources().getColor(R.color.white));
        recomTopicLayoutHelper.setVGap(DataUtils.dp2px(getContext(), 6));
        recomTopicLayoutHelper.setHGap(DataUtils.dp2px(getContext(), 6));
        recomTopicLayoutHelper.setPaddingLeft(DataUtils.dp2px(getContext(), 12));
        recomTopicLayoutHelper.setPaddingRight(DataUtils.dp2px(getContext(), 12));
        mRecomTopicAdapter = new RecomTopicAdapter(getContext(), recomTopicLayoutHelper, R.layout.item_recom_topic);
        adapters.add(mRecomTopicAdapter);
        // The delegate merges the child adapters into one item sequence for the RecyclerView.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
        // The requests start only after the adapters exist, because each success handler writes
        // straight into one of them. The three run concurrently and can finish in any order.
        getBanner();
        getRecomDream();
        getRecomTopic();
    }



    @Override
    protected void setClickListener() {
        // initView must have run first, since before that the adapter fields are null. Every
        // handler casts getContext() to MainActivity, so the fragment has to be hosted there.
        mDreamLabelAdapter.setOnDreamTabListener(new OnDreamTabListener() {
            @Override
            public void onPublic() {
                // Publishing requires a stored user. Without one, the tap opens LoginActivity and
                // returns without opening the publish screen.
                if (SpManager.getUser(getContext()) == null) {
                    ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), PublicDreamActivity.class));

            }

            // The dream-list tab and the show tab switch MainActivity's selected item (2 and 3
            // here) instead of starting a new activity.
            @Override
            public void onDreamList() {
                ((MainActivity) getContext()).setChoiceItem(2);

            }

            @Override
            public void onDreamTrends() {
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), DreamActivity.class));

            }
        });
        mTopicLabelAdapter.setOnShowTabListener(new OnShowTabListener() {
            @Override
            public void onShow() {
                ((MainActivity) getContext()).setChoiceItem(3);
            }
        });
        mRecomTopicAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The position comes from RecomTopicAdapter's bind, so it indexes the same list
                // that adapter displays. The topic number is passed on as the topicNo extra.
                ShowTopic showTopic = mRecomTopicAdapter.getList().get(position);
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), TopicInfoActivity.class)
                        .putExtra("topicNo", showTopic.getTopicNo()));

            }
        });
        mRecomDreamAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // Resolved against the adapter's live list. dreamNo carries the chosen dream's
                // number to the detail screen.
                Dream dream = mRecomDreamAdapter.getList().get(position);
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), DreamInfoActivity.class)
                        .putExtra("dreamNo", dream.getDreamNo()));

            }
        });
        bannerAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // position is the banner page position. It matches dataList because imgList was
                // built from that list in the same order.
                ShowBanner showBanner = bannerAdapter.getDataList().get(position);
                String webUrl = showBanner.getWebUrl();
                // Banners without a web URL can still be tapped, but nothing opens.
                if (DataUtils.isNotEmpty(webUrl)){
                    ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), WebViewActivity.class)
                            .putExtra("url", webUrl));
                }


            }
        });
    }

    private void getRecomDream() {
        // Both recommendation requests use the same paging map from AppConstant.getPageMap.
        Map<String, Object> map = AppConstant.getPageMap(6, 1);
        Subscription subscription = DreamFacade.getInstance().recomDreamList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Page<Dream>>>() {
                    // Only this request shows the network dialog. It is dismissed on both
                    // completion and error, so a failure does not leave it on screen.
                    @Override
                    public void onStart() {
                        ((MainActivity)getContext()).showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        ((MainActivity)getContext()).dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainActivity)getContext()).dismissNetDialog();

                    }

                    @Override
                    public void onNext(HttpResult<Page<Dream>> pageHttpResult) {
                        // Responses with any other code are dropped without feedback. setList
                        // appends, so a repeated success would add to the dreams already shown.
                        if (pageHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<Dream> list = pageHttpResult.getData().getList();
                            mRecomDreamAdapter.setList(list);
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    private void getRecomTopic() {
        Map<String, Object> map = AppConstant.getPageMap(6, 1);
        Subscription subscription = ShowFacade.getInstance().allTopicList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Page<ShowTopic>>>() {
                    // Errors and completion are ignored here, so a failed topic load leaves that
                    // grid empty with no dialog or message.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<Page<ShowTopic>> pageHttpResult) {
                        if (pageHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<ShowTopic> list = pageHttpResult.getData().getList();
                            mRecomTopicAdapter.setList(list);
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    private void getBanner() {
        // The banner request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        Subscription subscription = ShowFacade.getInstance().allBanner(getContext(), map)
                .subscribe(new Subscriber<HttpResult<List<ShowBanner>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error leaves the banner unconfigured, because BannerAdapter only sets up
                    // the carousel once it has image URLs.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<ShowBanner>> pageHttpResult) {
                        if (pageHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            List<ShowBanner> list = pageHttpResult.getData();
                            // setDataList replaces the banner list, and its rebind builds the
                            // carousel from the new URLs.
                            bannerAdapter.setDataList(list);
                        }
                    }
                });
        mRxManager.add(subscription);
    }
}
