/*
 * Collects relative paths for goods, shops, favourites, the shopping cart and goods categories as
 * compile-time string constants, which GoodsService uses in its Retrofit annotations. The paths
 * sit under two different roots, goods/ and user/, so each group spells out its own prefix instead
 * of sharing one base.
 */
package com.caldebex.manager.api;

/**
 * goods
 */
public interface GoodsApi {

    /**
     * This prefix is used only by the goods-item endpoints that follow: list, info, the two SKU
     * lists and recommendations. Seller and favourite paths are written out in full, the cart
     * paths use CART_MODEL, and the category path under goods/goodsCate/ is its own literal, so
     * changing this value leaves all of those untouched.
     */
    String GOODS_MODEL = "goods/goods/";

    /**
     * 商品列表
     */
    String goods_list = GOODS_MODEL + "goodsList";

    /**
     * 商品信息
     */
    String goods_info_by_no = GOODS_MODEL + "goodsInfoByNo";

    /**
     * 商品规格列表
     */
    String goods_sku_list = GOODS_MODEL + "skuParamListByGoodsNo";

    /**
     * 商品规格列表（带参数）
     */
    String goods_sku_list_with_params = GOODS_MODEL + "goodsSkuListWithParams";

    /**
     * 商品推荐列表
     */
    String recom_goods_list = GOODS_MODEL + "recomGoodsList";

    /**
     * 商铺列表
     */
    String seller_list = "user/seller/sellerList";

    /**
     * 商铺信息
     */
    String seller_info_by_no = "user/seller/sellerInfoByNo";

    /**
     * 商品收藏数量
     */
    String collect_number = "goods/collect/collectNumber";

    /**
     * 收藏商品
     */
    String collect_goods = "goods/collect/addCollectGoods";

    /**
     * 取消收藏商品
     */
    String uncollect_goods = "goods/collect/deleteCollectGoods";

    /**
     * 商品收藏列表
     */
    String all_collect_goods = "goods/collect/queryAllCollectGoods";

    /**
     * 商铺收藏
     */
    String collect_seller = "user/collect/addCollectSeller";

    /**
     * 取消商铺收藏
     */
    String uncollect_seller = "user/collect/deleteCollectSeller";

    /**
     * 收藏店铺列表
     */
    String all_collect_seller = "user/collect/queryAllCollectSeller";

    /************************************购物车*******************************************/

    String CART_MODEL = "goods/goodsCart/";

    /**
     * 添加到购物车
     */
    String add_cart = CART_MODEL + "addCart";

    /**
     * 修改数量或切换sku
     */
    String update_cart = CART_MODEL + "updateCart";

    /**
     * 用户购物车
     */
    String goods_cart = CART_MODEL + "userGoodsCarts";

    /**
     * 用户某些商品购物车
     */
    String some_goods_cart = CART_MODEL + "userSomeGoods";

    /**
     * 删除购物车
     */
    String delete_cart = CART_MODEL + "deleteCart";

    /**
     * 商品分类
     */
    String goods_cate = "goods/goodsCate/goodsCateList";

}
