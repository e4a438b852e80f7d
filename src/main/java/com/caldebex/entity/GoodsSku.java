/*
 * Holds one SKU row of a goods item as a plain bean whose getters and setters pass values through
 * unchanged. The string fields other than skuParam start empty, and stock, sales and delStatus
 * start at 0. skuId, skuParam and both lists start as null.
 */
package com.caldebex.entity;

import java.util.List;

/**
 * 商品SKU 表实体类
 */
public class GoodsSku {

    private Integer skuId;
    /**
     * salePrice and commission are strings, so numeric use requires parsing, and the empty-string
     * default does not parse as a number.
     */
    private String salePrice="";
    private Integer delStatus=0;
    private Integer stock=0;
    private Integer sales=0;
    private String commission="";
    private String goodsNo="";
    private String skuNo="";
    private String goodsFace="";
    /**
     * skuParam is a single string kept alongside the skuParams list; nothing here keeps the two in
     * step, so setting one leaves the other as it was.
     */
    private String skuParam;
    /**
     * Both lists start as null rather than empty, so callers must guard before iterating.
     */
    private List<GoodsSkuParam> skuParams;
    private List<GoodsSkuImg> skuImgs;

    public String getSkuParam() {
        return skuParam;
    }

    public void setSkuParam(String skuParam) {
        this.skuParam = skuParam;
    }

    public List<GoodsSkuImg> getSkuImgs() {
        return skuImgs;
    }

    public void setSkuImgs(List<GoodsSkuImg> skuImgs) {
        this.skuImgs = skuImgs;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(Integer delStatus) {
        this.delStatus = delStatus;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getGoodsFace() {
        return goodsFace;
    }

    public void setGoodsFace(String goodsFace) {
        this.goodsFace = goodsFace;
    }

    public List<GoodsSkuParam> getSkuParams() {
        return skuParams;
    }

    public void setSkuParams(List<GoodsSkuParam> skuParams) {
        this.skuParams = skuParams;
    }
}
