package com.caldebex.entity;

/**
 * 粉丝数量实体类
 */
public class FansCount {
}
