/*
 * One tracking entry with the fields ftime and content, both kept as text and read-only.
 */
package com.caldebex.entity;

/**
 * 订单物流信息实体类
 */
public class OrderExpress {
    private String ftime;
    private String content;

    public String getFtime() {
        return ftime;
    }

    public String getContent() {
        return content;
    }
}
