package com.caldebex.entity;

/**
 * 商品SKU实体类
 */
public class SkuEntity {
}
