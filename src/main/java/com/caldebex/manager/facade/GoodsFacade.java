/*
 * Wraps the catalogue, favourites and shopping-cart endpoints of GoodsService. Each endpoint
 * method gets a GoodsService implementation from RetrofitUtils for the given Context and forwards
 * its argument unchanged. The request runs on the io scheduler and its results are delivered on
 * the Android main thread. One lazily built singleton, created through double-checked locking,
 * serves all callers and holds no other state.
 */
package com.caldebex.manager.facade;

import android.content.Context;

import com.caldebex.entity.Goods;
import com.caldebex.entity.GoodsCart;
import com.caldebex.entity.GoodsCate;
import com.caldebex.entity.GoodsSku;
import com.caldebex.entity.Page;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.GoodsService;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsFacade {
    /**
     * volatile lets the unsynchronized null check in getInstance see only a fully constructed
     * instance.
     */
    private static volatile GoodsFacade singleton = null;
    private GoodsFacade (){}

    /**
     * Uses two null checks. The outer one skips the lock once the instance exists; the inner one,
     * under the class lock, stops a second thread that passed the outer check from creating
     * another instance.
     */
    public static GoodsFacade getInstance() {
        if (singleton == null) {
            synchronized (GoodsFacade.class) {
                if (singleton == null) {
                    singleton = new GoodsFacade();
                }
            }
        }
        return singleton;
    }

    // 获取商品分类信息
    public Observable<HttpResult<List<GoodsCate>>> getGoodsCate(Context context) {
        // Takes no parameters, so only the Context is passed, and the categories come back as a
        // plain List.
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .getGoodsCate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 推荐商品列表
    public Observable<HttpResult<Page<Goods>>> recomGoodsList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .recomGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 商品详情
    public Observable<HttpResult<Goods>> goodsInfo(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .goodsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 商品的sku尺码列表
    public Observable<HttpResult<List<GoodsSku>>> goodsSkuListWithParams(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .goodsSkuListWithParams(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 收藏商品
    public Observable<BaseResult> collectGoods(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .collectGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 所有收藏商品
    public Observable<HttpResult<List<Goods>>> allCollectGoods(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .allCollectGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 取消收藏
    public Observable<BaseResult> unCollectGoods(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .unCollectGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取购物车商品
    public Observable<HttpResult<List<GoodsCart>>> goodsCart(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .goodsCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 更新购物车商品
    public Observable<BaseResult> updateCart(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .updateCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加购物车商品
    public Observable<HttpResult<String>> addCart(Context context, Map<String, Object> map) {
        // Returns HttpResult<String> rather than BaseResult, so the subscriber receives a string
        // value from the server alongside the status.
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .addCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 删除购物车商品
    public Observable<BaseResult> deleteCart(Context context, List<String> list) {
        // The only method here that takes a List instead of a map. The strings go to
        // GoodsService.deleteCart unchanged, and this method does not check for an empty list
        // before forwarding it.
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .deleteCart(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取部分购物车商品
    public Observable<HttpResult<List<GoodsCart>>> getSomeGoodsCart(Context context, Map<String, Object> map) {
        // Has the same result type as goodsCart but calls a separate endpoint, and which cart
        // entries come back depends on the keys in the map.
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .getSomeGoodsCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 商品列表
    public Observable<HttpResult<Page<Goods>>> goodsList(Context context, Map<String, Object> map) {
        // Returns a Page of Goods, like recomGoodsList, rather than the plain List used by
        // allCollectGoods and goodsCart.
        return RetrofitUtils.getInstance().getApi(context, GoodsService.class)
                .goodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
