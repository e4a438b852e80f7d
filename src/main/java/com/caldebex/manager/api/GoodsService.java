/*
 * Declares the Retrofit calls behind goods browsing, shops, favourites and the shopping cart, each
 * returning an RxJava 1 Observable that performs the request when subscribed. Paths come from
 * GoodsApi, except bannerList, which reads UserApi.banner_list. Most calls POST a body and receive
 * either a BaseResult for actions or an HttpResult wrapping the data; getGoodsCate and bannerList
 * are GETs without arguments. Favouriting and unfavouriting goods or shops go to separate
 * endpoints, so the caller must pick the method that matches the current state.
 */
package com.caldebex.manager.api;

import com.caldebex.entity.Banner;
import com.caldebex.entity.CollectNumber;
import com.caldebex.entity.Goods;
import com.caldebex.entity.GoodsCart;
import com.caldebex.entity.GoodsCate;
import com.caldebex.entity.GoodsSku;
import com.caldebex.entity.Page;
import com.caldebex.entity.Seller;
import com.caldebex.entity.SkuEntity;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * deleteCart is the only method whose body is a List<String> of cart numbers instead of a
 * parameter map, so the converter sends the collection itself as the body; an empty list is still
 * posted. addCart returns HttpResult<String>, a single string payload. updateCart both changes
 * quantity and swaps SKU through one endpoint. goodsCart and getSomeGoodsCart both yield
 * List<GoodsCart> and differ only in endpoint and in the params sent.
 */
public interface GoodsService {

    /**
     * 商品分类
     */
    @GET(GoodsApi.goods_cate)
    Observable<HttpResult<List<GoodsCate>>> getGoodsCate();

    /**
     * 商品列表
     */
    @POST(GoodsApi.goods_list)
    Observable<HttpResult<Page<Goods>>> goodsList(@Body Map<String, Object> params);

    /**
     * 商品信息
     */
    @POST(GoodsApi.goods_info_by_no)
    Observable<HttpResult<Goods>> goodsInfo(@Body Map<String, Object> params);

    /**
     * 商品规格列表
     */
    @POST(GoodsApi.goods_sku_list)
    Observable<HttpResult<List<SkuEntity>>> goodsSkuList(@Body Map<String, Object> params);

    /**
     * 商品规格列表（带参数）
     */
    @POST(GoodsApi.goods_sku_list_with_params)
    Observable<HttpResult<List<GoodsSku>>> goodsSkuListWithParams(@Body Map<String, Object> params);

    /**
     * 推荐商品
     */
    @POST(GoodsApi.recom_goods_list)
    Observable<HttpResult<Page<Goods>>> recomGoodsList(@Body Map<String, Object> params);

    /**
     * 商铺列表
     */
    @POST(GoodsApi.seller_list)
    Observable<HttpResult<Page<Seller>>> sellerList(@Body Map<String, Object> params);

    /**
     * 商铺信息
     */
    @POST(GoodsApi.seller_info_by_no)
    Observable<HttpResult<Seller>> sellerInfo(@Body Map<String, Object> params);

    /**
     * 轮播list
     */
    @GET(UserApi.banner_list)
    Observable<HttpResult<Banner>> bannerList();

    /**
     * 商品收藏
     */
    @POST(GoodsApi.collect_goods)
    Observable<BaseResult> collectGoods(@Body Map<String, Object> params);

    /**
     * 取消商品收藏
     */
    @POST(GoodsApi.uncollect_goods)
    Observable<BaseResult> unCollectGoods(@Body Map<String, Object> params);

    /**
     * 商品收藏数量
     */
    @POST(GoodsApi.collect_number)
    Observable<HttpResult<CollectNumber>> collectNumber(@Body Map<String, Object> params);

    /**
     * 商铺收藏
     */
    @POST(GoodsApi.collect_seller)
    Observable<BaseResult> collectSeller(@Body Map<String, Object> params);

    /**
     * 取消商铺收藏
     */
    @POST(GoodsApi.uncollect_seller)
    Observable<BaseResult> unCollectSeller(@Body Map<String, Object> params);

    /**
     * 加入购物车
     */
    @POST(GoodsApi.add_cart)
    Observable<HttpResult<String>> addCart(@Body Map<String, Object> params);

    /**
     * 修改数量或切换sku
     */
    @POST(GoodsApi.update_cart)
    Observable<BaseResult> updateCart(@Body Map<String, Object> params);

    /**
     * 获取用户所有的购物车
     */
    @POST(GoodsApi.goods_cart)
    Observable<HttpResult<List<GoodsCart>>> goodsCart(@Body Map<String, Object> params);

    /**
     * 获取某商品的购物车列表
     */
    @POST(GoodsApi.some_goods_cart)
    Observable<HttpResult<List<GoodsCart>>> getSomeGoodsCart(@Body Map<String, Object> params);

    /**
     * 删除购物车
     */
    @POST(GoodsApi.delete_cart)
    Observable<BaseResult> deleteCart(@Body List<String> cartNos);

    /**
     * 获取收藏商品列表
     */
    @POST(GoodsApi.all_collect_goods)
    Observable<HttpResult<List<Goods>>> allCollectGoods(@Body Map<String, Object> params);

    /**
     * 获取收藏店铺列表
     */
    @POST(GoodsApi.all_collect_seller)
    Observable<HttpResult<List<Seller>>> allCollectSeller(@Body Map<String, Object> params);
}
