/*
 * One update of a dream: its text, a display-ready time, and its pictures as parcelable CommonImg
 * items, read-only after parsing.
 */
package com.caldebex.entity;

import java.util.List;

/**
 * 梦想动态实体类
 */
public class DreamTrends {
    private String content;
    private String createTimeStr;
    private List<CommonImg> trendsImgList;

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public List<CommonImg> getTrendsImgList() {
        return trendsImgList;
    }
}
