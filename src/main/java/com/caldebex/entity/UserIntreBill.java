package com.caldebex.entity;

/**
 * 用户积分账单实体类
 */
public class UserIntreBill {
}
