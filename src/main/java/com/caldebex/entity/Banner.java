package com.caldebex.entity;

/**
 * 轮播图实体类
 */
public class Banner {
}
