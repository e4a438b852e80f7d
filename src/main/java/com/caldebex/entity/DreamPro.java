/*
 * One progress note on a dream: its text, a display-ready time, and pictures as CommonImg items
 * that can be parcelled to another screen.
 */
package com.caldebex.entity;

import java.util.List;

/**
 * 梦想进展实体类
 */
public class DreamPro {
    private String content;
    private String createTimeStr;
    private List<CommonImg> proImgList;

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public List<CommonImg> getProImgList() {
        return proImgList;
    }
}
