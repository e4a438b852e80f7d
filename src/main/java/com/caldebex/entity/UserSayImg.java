/*
 * Holds an image row with the ids imgId and sayId and an imgUrl. All three fields start as null,
 * and the setters store values unchanged.
 */
package com.caldebex.entity;

import java.io.Serializable;

/**
 * 秀说图表实体类
 */
public class UserSayImg implements Serializable {
    private Integer imgId;
    private Integer sayId;
    private String imgUrl;

    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public Integer getSayId() {
        return sayId;
    }

    public void setSayId(Integer sayId) {
        this.sayId = sayId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
