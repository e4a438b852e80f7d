/*
 * One detail image address; it is Serializable, so it can go into an Intent extra.
 */
package com.caldebex.entity;

import java.io.Serializable;

/**
 * 商品详情图片实体类
 */
public class GoodsInfoImg implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
