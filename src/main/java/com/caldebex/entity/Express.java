/*
 * One courier company, given as a code paired with its display name and read-only after parsing.
 */
package com.caldebex.entity;

/**
 * 快递公司实体类
 */
public class Express {
    private String expressCode;
    private String expressCompany;

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressCompany() {
        return expressCompany;
    }
}
