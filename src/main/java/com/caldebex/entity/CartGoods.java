/*
 * Holds one cart line as parsed from the server: the goods and chosen SKU, the price as text and a
 * count. After parsing, only the count and the choose flag can be changed.
 */
package com.caldebex.entity;

/**
 * 购物车商品实体类
 */
public class CartGoods {
    private String cartId;
    private String goodsNo;
    private String skuNo;
    private String goodsName;
    private String goodsFace;
    private String skuParams;
    private String salePrice;
    /**
     * An Integer rather than an int, so a count absent from the data stays null, and unboxing a
     * null count throws.
     */
    private Integer goodsNum;
    // Checkbox state of the cart screen; the server does not send it.
    private boolean choose;

    public String getCartId() {
        return cartId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsFace() {
        return goodsFace;
    }

    public String getSkuParams() {
        return skuParams;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
