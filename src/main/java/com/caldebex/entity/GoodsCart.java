/*
 * Groups cart lines under the shop that sells them: the shop's name and avatar and its CartGoods
 * list, which stays null if absent.
 */
package com.caldebex.entity;

import java.util.List;

/**
 * 购物车店铺实体类
 */
public class GoodsCart {
    private String sellerName;
    private String sellerFace;
    private List<CartGoods> cartGoods;

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerFace() {
        return sellerFace;
    }

    public List<CartGoods> getCartGoods() {
        return cartGoods;
    }
}
