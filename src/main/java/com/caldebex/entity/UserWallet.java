/*
 * Holds a BigDecimal balance that starts at zero and an Integer intregate that starts at 0. The
 * setters store values unchanged, so passing null replaces either default.
 */
package com.caldebex.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户夺宝钱包实体类
 */
public class UserWallet implements Serializable {
    private BigDecimal balance = new BigDecimal(0); ;//钱包余额
    private Integer intregate = 0; ;//积分
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public Integer getIntregate() {
        return intregate;
    }

    public void setIntregate(Integer intregate) {
        this.intregate = intregate;
    }
}
