/*
 * One banner: the picture to show and the web address behind it, both read-only.
 */
package com.caldebex.entity;

/**
 * 轮播图实体类
 */
public class ShowBanner {
    private String imageUrl;
    private String webUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
