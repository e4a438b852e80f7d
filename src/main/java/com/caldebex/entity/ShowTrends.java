/*
 * Holds one user post with author details, counts, topic, text and a list of images, and makes it
 * Parcelable so it can pass through an Android Parcel. writeToParcel and the protected Parcel
 * constructor must stay in lock-step. Both handle, in this order, userId, trendsId, three strings,
 * two ints, three strings, two ints and last the image list. CREATOR ties the constructor to the
 * Parcel framework.
 */
package com.caldebex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户秀说动态实体类
 */
public class ShowTrends implements Parcelable {
    /**
     * trendsId and userId are boxed Integers that may be null, which is why they go through
     * writeValue and readValue rather than writeInt and readInt.
     */
    private Integer trendsId;
    private Integer userId;
    private String username;
    private String face;
    private String createTimeStr;
    private int praise;
    private int comments;
    private String topicNo;
    private String topicName;
    private String content;
    private int isPraise;
    private int isAttention;
    private List<CommonImg> trendsImgList;

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public Integer getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(Integer trendsId) {
        this.trendsId = trendsId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getTopicNo() {
        return topicNo;
    }

    public void setTopicNo(String topicNo) {
        this.topicNo = topicNo;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public List<CommonImg> getTrendsImgList() {
        return trendsImgList;
    }

    public void setTrendsImgList(List<CommonImg> trendsImgList) {
        this.trendsImgList = trendsImgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * userId is written before trendsId, the reverse of their declaration order; the constructor
     * reads them in this same order, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.userId);
        dest.writeValue(this.trendsId);
        dest.writeString(this.username);
        dest.writeString(this.face);
        dest.writeString(this.createTimeStr);
        dest.writeInt(this.praise);
        dest.writeInt(this.comments);
        dest.writeString(this.topicNo);
        dest.writeString(this.topicName);
        dest.writeString(this.content);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.isAttention);
        // writeList writes each element through writeValue, so every element must be a type that
        // Parcel accepts, such as a Parcelable or a Serializable, or writing fails at runtime.
        dest.writeList(this.trendsImgList);
    }

    public ShowTrends() {
    }

    protected ShowTrends(Parcel in) {
        // readValue returns an Object holding the boxed value or null, so the cast restores the
        // Integer that writeValue stored.
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trendsId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.username = in.readString();
        this.face = in.readString();
        this.createTimeStr = in.readString();
        this.praise = in.readInt();
        this.comments = in.readInt();
        this.topicNo = in.readString();
        this.topicName = in.readString();
        this.content = in.readString();
        this.isPraise = in.readInt();
        this.isAttention = in.readInt();
        // The list is created first because readList fills an existing list rather than returning
        // one; after unparceling, the field therefore holds a list object instead of null.
        this.trendsImgList = new ArrayList<>();
        in.readList(trendsImgList, CommonImg.class.getClassLoader());
    }

    public static final Creator<ShowTrends> CREATOR = new Creator<ShowTrends>() {
        @Override
        public ShowTrends createFromParcel(Parcel source) {
            return new ShowTrends(source);
        }

        @Override
        public ShowTrends[] newArray(int size) {
            return new ShowTrends[size];
        }
    };
}
