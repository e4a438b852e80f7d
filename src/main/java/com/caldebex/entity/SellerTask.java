/*
 * Holds one seller task record as a Serializable bean whose getters and setters store and return
 * each value as given. Alongside the task fields it carries a goods name, face and price, plus
 * pageNumber and pageSize, so one object can also hold paging values. Most Integer status and
 * counter fields start at 0, but clicks starts at 1. The string fields, taskId, bounty and
 * participant start as null.
 */
package com.caldebex.entity;

import java.io.Serializable;

/**
 * 商家任务表实体类
 */
public class SellerTask implements Serializable {
    private Integer taskId;
    private String sellerNo;
    private String taskName;
    private String taskFace;
    private String goodsNo;
    private String taskNo;
    /**
     * bounty and participant have no default, so they are null until set, unlike totalBounty,
     * which starts at 0; unboxing an unset one throws NullPointerException.
     */
    private Integer bounty;
    private Integer participant;
    private Integer vertifyStatus=0;
    private Integer totalBounty=0;
    private Integer payStatus=0;
    private Integer countor=0 ;
    private Integer taskStatus=0;
    private Integer delStatus=0;
    /**
     * pageNumber and pageSize default to 0 rather than null, so code reading them cannot tell an
     * unset value from an explicit zero.
     */
    private Integer pageNumber=0;
    private Integer pageSize=0;
    private String goodsName;
    private String goodsFace;
    /**
     * goodsPrice is a string with no default, so it is null until set and needs parsing for any
     * numeric use.
     */
    private String goodsPrice;
    /**
     * clicks is the only counter that starts at 1 instead of 0; code that adds to it, or compares
     * it against views, should expect that starting value.
     */
    private Integer clicks=1;
    private Integer views=0;
    /**
     * isHold and userClicks are primitive ints, so they default to 0 and cannot hold null, unlike
     * the Integer counters above.
     */
    private int isHold;
    private int userClicks;

    public int getUserClicks() {
        return userClicks;
    }

    public void setUserClicks(int userClicks) {
        this.userClicks = userClicks;
    }

    public int getIsHold() {
        return isHold;
    }

    public void setIsHold(int isHold) {
        this.isHold = isHold;
    }

    public Integer getClicks() {
        return clicks;
    }

    public void setClicks(Integer clicks) {
        this.clicks = clicks;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsFace() {
        return goodsFace;
    }

    public void setGoodsFace(String goodsFace) {
        this.goodsFace = goodsFace;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(String sellerNo) {
        this.sellerNo = sellerNo;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskFace() {
        return taskFace;
    }

    public void setTaskFace(String taskFace) {
        this.taskFace = taskFace;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public Integer getBounty() {
        return bounty;
    }

    public void setBounty(Integer bounty) {
        this.bounty = bounty;
    }

    public Integer getParticipant() {
        return participant;
    }

    public void setParticipant(Integer participant) {
        this.participant = participant;
    }

    public Integer getVertifyStatus() {
        return vertifyStatus;
    }

    public void setVertifyStatus(Integer vertifyStatus) {
        this.vertifyStatus = vertifyStatus;
    }

    public Integer getTotalBounty() {
        return totalBounty;
    }

    public void setTotalBounty(Integer totalBounty) {
        this.totalBounty = totalBounty;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public Integer getCountor() {
        return countor;
    }

    public void setCountor(Integer countor) {
        this.countor = countor;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Integer getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(Integer delStatus) {
        this.delStatus = delStatus;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
