/*
 * Holds one dream as the server sent it: name, cover, status, type, ticket counts, supporter
 * count, the owner's avatar and name, the wish-list goods and its pictures. No code here assigns a
 * field, so values come only from parsing. The two lists stay null when absent, so callers check
 * them, for example with DataUtils.isEmpty.
 */
package com.caldebex.entity;

import java.util.List;

/**
 * 梦想实体类
 */
public class Dream {
    private String dreamNo;
    private String dreamName;
    private String dreamFace;
    /**
     * Boxed, unlike dreamType, so a missing status reads as null rather than 0.
     */
    private Integer dreamStatus;
    private int dreamType;
    private int goodsTicket;
    private int totalTicket;
    private int people;
    private String content;
    private String face;
    private String username;
    private List<DreamGoods> goodsList;
    private List<DreamImg> imgList;

    public String getDreamNo() {
        return dreamNo;
    }

    public String getDreamName() {
        return dreamName;
    }

    public String getDreamFace() {
        return dreamFace;
    }

    public Integer getDreamStatus() {
        return dreamStatus;
    }

    public int getDreamType() {
        return dreamType;
    }

    public int getGoodsTicket() {
        return goodsTicket;
    }

    public int getTotalTicket() {
        return totalTicket;
    }

    public int getPeople() {
        return people;
    }

    public String getContent() {
        return content;
    }

    public String getFace() {
        return face;
    }

    public String getUsername() {
        return username;
    }

    public List<DreamGoods> getGoodsList() {
        return goodsList;
    }

    public List<DreamImg> getImgList() {
        return imgList;
    }
}
