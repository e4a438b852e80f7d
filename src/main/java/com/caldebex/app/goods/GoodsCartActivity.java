/*
 * Shows the user's cart grouped by seller, keeps a running total of the ticked goods, and starts
 * checkout with their cart ids. Each time the screen resumes, getGoodsCart loads the cart. On
 * success it replaces the adapter rows and rebuilds the ticked list and total through the
 * adapter's OnCartListener. Quantity edits are sent to the server and recounted locally, and a
 * failed edit reloads the cart to undo the local change. Deletes are confirmed in a dialog and
 * reload the cart on success. The listeners are attached to the adapter made in initView, so that
 * adapter must exist when setClickListener runs.
 */
package com.caldebex.app.goods;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.order.ComfireOrderActivity;
import com.caldebex.entity.CartGoods;
import com.caldebex.entity.GoodsCart;
import com.caldebex.entity.User;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.manager.facade.GoodsFacade;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.InputTipsDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsCartActivity extends BaseActivity {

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
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.btn_seller)
    Button mBtnSeller;
    /**
     * The seller-row adapter; its listeners are the only route by which taps in the nested goods
     * lists reach this screen.
     */
    private CartSellerAdapter mCartAdapter;
    /**
     * Rebuilt from scratch by the choice and quantity listeners and after each cart reload. The
     * checkout button reads it as it stands.
     */
    List<CartGoods> chooseGoodsList = new ArrayList<>();

    @Override
    protected void initView() {
        mTvTitle.setText("购物车");

        // Created once and kept for the activity's life; each reload only swaps its rows.
        mCartAdapter = new CartSellerAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mCartAdapter);
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Fires after a tick is flipped and after each successful load. It rescans every seller's
        // goods for isChoose and sums price times count, so with nothing ticked the total shows
        // ￥0. For example, ticked goods at 12.5 × 3 and 5 × 2 give 37.5 + 10, shown as ￥47.5.
        mCartAdapter.setOnCartListener(new CartSellerAdapter.OnCartListener() {
            @Override
            public void onCart() {
                chooseGoodsList.clear();
                for (GoodsCart cart : mCartAdapter.getList()){
                    for (CartGoods goods : cart.getCartGoods()){
                        if (goods.isChoose()){
                            chooseGoodsList.add(goods);
                        }
                    }
                }

                // BigDecimal add and multiply are exact, so summing adds no rounding of its own.
                BigDecimal totalPrice = new BigDecimal(0);
                for (CartGoods goods : chooseGoodsList){
                    totalPrice = totalPrice.add(new BigDecimal(goods.getSalePrice()).multiply(new BigDecimal(goods.getGoodsNum())));
                }

                mTvTotalPrice.setText("￥"+totalPrice);
            }
        });

        // Sends the new count to the server, then recounts from the local rows without waiting for
        // the reply. The child adapter has already stored the new count on the CartGoods, so the
        // total reflects it at once.
        mCartAdapter.setOnChangeNumListener(new OnChangeNumListener() {
            @Override
            public void onChange(String goodsNo, String skuNo, int num) {
                updateCartNum(goodsNo,skuNo,num);

                chooseGoodsList.clear();
                for (GoodsCart cart : mCartAdapter.getList()){
                    for (CartGoods goods : cart.getCartGoods()){
                        if (goods.isChoose()){
                            chooseGoodsList.add(goods);
                        }
                    }
                }

                BigDecimal totalPrice = new BigDecimal(0);
                for (CartGoods goods : chooseGoodsList){
                    totalPrice = totalPrice.add(new BigDecimal(goods.getSalePrice()).multiply(new BigDecimal(goods.getGoodsNum())));
                }

                mTvTotalPrice.setText("￥"+totalPrice);
            }
        });

        mBtnSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked, a toast is shown and no screen opens.
                if (DataUtils.isEmpty(chooseGoodsList)){
                    showToast("请选选择商品");
                    return;
                }

                // Checkout gets only the cart ids of the ticked goods, in seller order and then
                // row order, as a string array list extra named idList.
                ArrayList<String> idList = new ArrayList<>();
                for (CartGoods goods : chooseGoodsList){
                    idList.add(goods.getCartId());
                }

                gotoActivity(new Intent(getContext(), ComfireOrderActivity.class).putStringArrayListExtra("idList",idList));
            }
        });

        // A long press on a goods row arrives here with its cart id; nothing is deleted until the
        // dialog's sure button is pressed.
        mCartAdapter.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDelete(final String pkid) {
                final InputTipsDialog dialog = new InputTipsDialog(getContext());
                dialog.show();
                dialog.setTips("确定删除？");
                dialog.setOnSureListener(new InputTipsDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        // The dialog closes right away, before the delete request returns.
                        deleteCart(pkid);

                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Reloading on every resume brings the rows back in step with the server whenever the screen
     * returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGoodsCart();
    }

    private void getGoodsCart(){
        // Without a saved user, the request goes out with no userId.
        User user = SpManager.getUser(getContext());
        Map<String, Object> params = new HashMap<>();
        if (user != null){
            params.put("userId", user.getUserId());
        }
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .goodsCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsCart>>>() {
                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissNetDialog();
                    }

                    @Override
                    public void onStart() {
                        // The net dialog is shown when the subscription starts and hidden on
                        // completion or on error.
                        showNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsCart>> result) {
                        // Only code 0 replaces the list. Any other code, or an error, leaves the
                        // current rows on screen. The ticked goods and total are rebuilt from the
                        // new rows, so checkout never sends ids of the old ones.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS){
                            mCartAdapter.setList(result.getData());
                            mCartAdapter.getOnCartListener().onCart();
                        }
                    }
                });

        // Registered with mRxManager, as each request in this screen is.
        mRxManager.add(subscription);
    }

    private void updateCartNum(String goodsNo,String skuNo,int num){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SpManager.getUser(getContext()).getUserId());
        params.put("goodsNo",goodsNo);
        params.put("skuNo",skuNo);
        // Sends the absolute new quantity, not a delta, keyed by user, goods number and sku number.
        params.put("goodsNum",num);

        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .updateCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error and a non-zero code are handled alike: a toast and a
                        // full reload, which puts the server's count back over the local one.
                        showToast("修改失败");
                        getGoodsCart();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getCode() != HttpConstant.HTTP_SUCCESS){
                            showToast("修改失败");
                            getGoodsCart();
                        }
                    }
                });

        mRxManager.add(subscription);
    }

    /**
     * Wraps the single id in a list for GoodsFacade; no schedulers are set here, so threading is
     * left to the facade.
     */
    private void deleteCart(String id){
        List<String> idList = new ArrayList<>();
        idList.add(id);
        Subscription subscription = GoodsFacade.getInstance().deleteCart(getContext(), idList)
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only shows a toast, and a non-zero code does nothing, so in
                        // both cases the row stays until the next reload.
                        showToast("删除失败");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS){
                            getGoodsCart();
                        }
                    }
                });

        mRxManager.add(subscription);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cart;
    }
}
