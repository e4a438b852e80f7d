/*
 * One goods category: its identifier, display name and image address, all read-only after parsing.
 */
package com.caldebex.entity;

/**
 * 商品分类实体类
 */
public class GoodsCate {
    private String cateNo;
    private String cateName;
    private String cateImg;

    public String getCateNo() {
        return cateNo;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateImg() {
        return cateImg;
    }
}
