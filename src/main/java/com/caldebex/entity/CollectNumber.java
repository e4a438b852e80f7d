/*
 * Holds two saved-item counts, one for goods and one for dream goods, read-only after parsing.
 */
package com.caldebex.entity;

/**
 * 收藏数量实体类
 */
public class CollectNumber {
    private int goodsCount;
    private int dreamGoodsCount;

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getDreamGoodsCount() {
        return dreamGoodsCount;
    }
}
