/*
 * Carries four string values with plain getters and setters. None has a default, so each is null
 * until set, and any arithmetic on the money fields needs the caller to parse them first.
 */
package com.caldebex.entity;

public class UserIncomeBean {

    private String intregrate;
    private String yestodayMoney;
    private String sevenMoney;
    private String thirtyMoney;

    public String getIntregrate() {
        return intregrate;
    }

    public void setIntregrate(String intregrate) {
        this.intregrate = intregrate;
    }

    public String getYestodayMoney() {
        return yestodayMoney;
    }

    public void setYestodayMoney(String yestodayMoney) {
        this.yestodayMoney = yestodayMoney;
    }

    public String getSevenMoney() {
        return sevenMoney;
    }

    public void setSevenMoney(String sevenMoney) {
        this.sevenMoney = sevenMoney;
    }

    public String getThirtyMoney() {
        return thirtyMoney;
    }

    public void setThirtyMoney(String thirtyMoney) {
        this.thirtyMoney = thirtyMoney;
    }
}
