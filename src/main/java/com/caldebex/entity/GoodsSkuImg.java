/*
 * One SKU image address, read-only after parsing.
 */
package com.caldebex.entity;

/**
 * 商品SKU图片实体类
 */
public class GoodsSkuImg {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
