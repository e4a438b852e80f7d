package com.caldebex.entity;

/**
 * 商品SKU参数实体类
 */
public class GoodsSkuParam {
}
