/*
 * One shop: identifier, name, avatar, fan count and isCollect, an int kept as it arrived.
 * isCollect is the only field with a setter, so a screen can update it in place without parsing
 * the shop again.
 */
package com.caldebex.entity;

/**
 * 店铺实体类
 */
public class Seller {
    private String sellerNo;
    private String sellerName;
    private String sellerFace;
    private int fansCount;
    private int isCollect;

    public String getSellerNo() {
        return sellerNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerFace() {
        return sellerFace;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
