/*
 * Holds one order placed through a dream: the buyer, the goods and SKU with a count, the delivery
 * contact and address, three times already formatted as text, and the courier and tracking number.
 * Nothing here sets a field, so values come only from parsing, and absent ones stay null or 0.
 */
package com.caldebex.entity;

/**
 * 梦想助力订单实体类
 */
public class DreamOrder {
    private String orderNo;
    /**
     * userId, orderStatus and orderType are boxed, so a missing value is null, and comparing one
     * with == against an int unboxes it and throws on null.
     */
    private Integer userId;
    private Integer orderStatus;
    private Integer orderType;
    private String username;
    private String face;
    private String goodsName;
    private String goodsFace;
    private String skuParams;
    private int goodsNum;
    private String contact;
    private String phone;
    private String address;
    private String createTimeStr;
    private String deliveryTimeStr;
    private String takeTimeStr;
    private String expressCompany;
    private String expressNo;

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getUsername() {
        return username;
    }

    public String getFace() {
        return face;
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

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getDeliveryTimeStr() {
        return deliveryTimeStr;
    }

    public String getTakeTimeStr() {
        return takeTimeStr;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }
}
