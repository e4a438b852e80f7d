/*
 * Builds the goods page as one RecyclerView that stacks three sections through a vlayout
 * DelegateAdapter: a five-column category grid, a single label row and a two-column grid of
 * recommended goods. startRequest fires two independent Retrofit/RxJava requests whose successful
 * results are pushed into the category and goods adapters on the main thread. Taps on a category,
 * the cart bar or a goods item open other activities through the hosting MainActivity.
 * setClickListener and both request callbacks dereference the adapter fields, so they depend on
 * initView having created those adapters first.
 */
package com.caldebex.app.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.main.RecomGoodsAdapter;
import com.caldebex.app.seller.GoodsCateAdapter;
import com.caldebex.app.seller.LabelAdapter;
import com.caldebex.entity.Goods;
import com.caldebex.entity.GoodsCate;
import com.caldebex.entity.Page;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.util.DataUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsFragment extends BaseFragment{

    /**
     * Assigned by GoodsFragment_ViewBinding from the fragment_goods layout, not by this class.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.cart_layout)
    LinearLayout mCartLayout;

    /**
     * Kept as a field so the click listener and getGoodsCate reach the same instance the delegate
     * adapter renders.
     */
    GoodsCateAdapter goodsCateAdapter;

    RecomGoodsAdapter recomGoodsAdapter;

    @Override
    protected void initView() {
        // The DelegateAdapter below is built from this same manager, so both must share one
        // instance for the sections to lay out.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // 子适配器列表
        List<DelegateAdapter.Adapter> mAdapterList = new LinkedList<>();

        //商品分类列表
        GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper(5);
        // Without auto-expand, a short last row keeps normal column width; 7 categories give a row
        // of 5 and then a row of 2 at the same width.
        mGridLayoutHelper.setAutoExpand(false);
        mGridLayoutHelper.setBgColor(getContext().getResources().getColor(R.color.white));
        goodsCateAdapter = new GoodsCateAdapter(getContext(), mGridLayoutHelper, R.layout.item_index_goods_cate);
        // The order in which sub-adapters are added to this list is the top-to-bottom order of the
        // sections.
        mAdapterList.add(goodsCateAdapter);

        //热门单品标签
        SingleLayoutHelper mSingleLayoutHelper = new SingleLayoutHelper();
        LabelAdapter mLabelAdapter = new LabelAdapter(getContext(), mSingleLayoutHelper, R.layout.item_label, 1);
        mLabelAdapter.setLabelValue("热门单品");
        mAdapterList.add(mLabelAdapter);

        //商品列表
        GridLayoutHelper recomGoodsLayoutHelper = new GridLayoutHelper(2);
        // Gaps are given in dp and converted, so on a 3x density screen the 4dp gap becomes 12
        // pixels.
        recomGoodsLayoutHelper.setHGap(DataUtils.dp2px(getContext(),4));
        recomGoodsLayoutHelper.setVGap(DataUtils.dp2px(getContext(), 4));
        recomGoodsLayoutHelper.setAutoExpand(false);
        recomGoodsAdapter = new RecomGoodsAdapter(getContext(), recomGoodsLayoutHelper, R.layout.item_recom_goods);
        mAdapterList.add(recomGoodsAdapter);

        //层叠布局
        DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager);
        // Final section order is categories, then the label, then recommended goods.
        mDelegateAdapter.setAdapters(mAdapterList);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void setClickListener() {
        //商品分类项目点击
        goodsCateAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The click position indexes the adapter's current list, so it is only valid after
                // setList has filled it.
                GoodsCate goodsCate = goodsCateAdapter.getList().get(position);
                ((MainActivity)getContext()).gotoActivity(new Intent(getContext(),GoodsListActivity.class).putExtra("cateNo", goodsCate.getCateNo()).putExtra("cateName", goodsCate.getCateName()));
            }
        });

        //购物车
        mCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getContext()).gotoActivity(new Intent(getContext(), GoodsCartActivity.class));
            }
        });

        //推荐商品
        recomGoodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // Only the goods number is passed on; the detail screen gets nothing else from
                // this list.
                Goods goods = recomGoodsAdapter.getList().get(position);
                ((MainActivity)getContext()).gotoActivity(new Intent(getContext(),GoodsInfoActivity.class).putExtra("goodsNo", goods.getGoodsNo()));
            }
        });
    }

    @Override
    protected void startRequest() {
        super.startRequest();
        // Both requests start at once with no ordering between them; each fills only its own
        // section, so either may finish first.
        getGoodsCate();
        goodsList();
    }

    /**
     * 获取分类
     */
    private void getGoodsCate(){
        // Network work runs on the io scheduler and results are observed on the main thread, since
        // setList changes adapter data shown by views.
        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), GoodsService.class)
                .getGoodsCate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsCate>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are swallowed here, so on error the category grid simply keeps
                    // whatever list it already had.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsCate>> httpResult) {
                        // Any code other than success leaves the current category list untouched.
                        if(httpResult.getCode() == HttpConstant.HTTP_SUCCESS){
                            goodsCateAdapter.setList(httpResult.getData());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
        // Registered with mRxManager from the base class so the subscription's lifetime is managed
        // together with the fragment's other requests.
        mRxManager.add(subscription);
    }

    /**
     * 商品列表
     */
    private void goodsList(){
        // Only this single fixed page is fetched; nothing here loads later pages.
        Map<String,Object> param = AppConstant.getPageMap(20,1);
        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), GoodsService.class)
                .recomGoodsList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Page<Goods>>>() {

                    // The progress dialog opened in onStart is closed on either completion or
                    // error, so a failed request does not leave it showing.
                    @Override
                    public void onCompleted() {
                        ((MainActivity)getContext()).dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((MainActivity)getContext()).dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<Page<Goods>> httpResult) {
                        if(httpResult.getCode() == HttpConstant.HTTP_SUCCESS){
                            // On success this assumes the page data is non-null and takes only its
                            // item list.
                            List<Goods> goodsList = httpResult.getData().getList();
                            recomGoodsAdapter.setList(goodsList);
                        }
                    }

                    // Only the goods request drives the progress dialog; the category request runs
                    // without one.
                    @Override
                    public void onStart() {
                        ((MainActivity)getContext()).showNetDialog();
                    }
                });
        mRxManager.add(subscription);
    }
}
