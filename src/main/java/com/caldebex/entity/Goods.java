/*
 * Holds one goods record as a plain Serializable bean. Each getter and setter returns or stores
 * its field unchanged, with no validation and no derived state. Most string fields start as empty
 * strings, and most Integer status and count fields start at 0, so a freshly built instance reads
 * as blank rather than null for those. userId, goodsId and infoImgs start as null.
 */
package com.caldebex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品实体类
 */
public class Goods implements Serializable {
    /**
     * userId and goodsId have no initializer, so they stay null until set; unboxing either into an
     * int before its setter runs throws NullPointerException.
     */
    private Integer userId;
    private Integer goodsId;
    private String goodsName="";
    private Integer saleStatus=0;
    private Integer sales=0;
    private Integer delStatus=0;
    private String cateNo="";
    private String cateName="";
    private Integer verifyStatus=0;
    private String goodsNo="";
    private String sellerNo="";
    private String sellerPhone="";
    private Integer isVip=0;
    /**
     * Price and commission are strings, not numbers, so any arithmetic or comparison on them needs
     * the caller to parse them first; the empty-string default will not parse as a number.
     */
    private String goodsPrice="";
    private String goodsFace="";
    private String commission="";
    /**
     * Starts as null, not as an empty list, so callers that iterate the images must check for null
     * when setInfoImgs has not been called.
     */
    private List<GoodsInfoImg> infoImgs;
    /**
     * isTask, views and isCollect are primitive ints, so unlike the Integer fields they can never
     * be null and read as 0 until set.
     */
    private int isTask;
    private int views;
    private int isCollect;


    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getIsTask() {
        return isTask;
    }

    public void setIsTask(int isTask) {
        this.isTask = isTask;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public List<GoodsInfoImg> getInfoImgs() {
        return infoImgs;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show through getInfoImgs.
     */
    public void setInfoImgs(List<GoodsInfoImg> infoImgs) {
        this.infoImgs = infoImgs;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public Integer getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(Integer delStatus) {
        this.delStatus = delStatus;
    }

    public String getCateNo() {
        return cateNo;
    }

    public void setCateNo(String cateNo) {
        this.cateNo = cateNo;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public Integer getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(Integer verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsFace() {
        return goodsFace;
    }

    public void setGoodsFace(String goodsFace) {
        this.goodsFace = goodsFace;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
