/*
 * One comment on a dream: the author's avatar and name, the text, and the creation time as
 * display-ready text, read-only.
 */
package com.caldebex.entity;

/**
 * 梦想评论实体类
 */
public class DreamComment {
    private String face;
    private String username;
    private String content;
    private String createTimeStr;

    public String getFace() {
        return face;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
