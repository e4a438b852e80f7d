/*
 * One picture of a dream, held as its image address and read-only.
 */
package com.caldebex.entity;

/**
 * 梦想图片实体类
 */
public class DreamImg {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
