/*
 * One earnings record: a description, the amount as text and a display-ready time, read-only after
 * parsing.
 */
package com.caldebex.entity;

/**
 * 用户收益实体类
 */
public class UserProfit {
    private String content;
    private String money;
    private String createTimeStr;

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
