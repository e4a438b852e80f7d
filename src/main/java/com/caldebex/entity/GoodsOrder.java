/*
 * Holds one goods order: status, amount paid as text, the delivery name and phone, an address
 * split into province, city, district and street, display-ready times, and payment and courier
 * details. Its items are grouped by shop as GoodsCart. It is read-only after parsing.
 */
package com.caldebex.entity;

import java.util.List;

/**
 * 商品订单实体类
 */
public class GoodsOrder {
    private String orderNo;
    /**
     * Boxed, so an absent status is null rather than 0.
     */
    private Integer orderStatus;
    private String payMoney;
    private String username;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    private String createTimeStr;
    private String payTimeStr;
    private String payTransNo;
    private String expressInfo;
    /**
     * Read through getGetOrderItem; each GoodsCart entry carries one shop's CartGoods lines.
     */
    private List<GoodsCart> getOrderItem;

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public String getPayTransNo() {
        return payTransNo;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public List<GoodsCart> getGetOrderItem() {
        return getOrderItem;
    }
}
