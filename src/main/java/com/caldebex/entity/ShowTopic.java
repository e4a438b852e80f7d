/*
 * Holds one topic's five string fields and makes them Parcelable, so an instance can be written to
 * an Android Parcel and rebuilt from it.
 */
package com.caldebex.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 篇话题表实体类
 */
public class ShowTopic implements Parcelable {
    private String topicNo;
    private String topicName;
    private String topicFace;
    private String topicHot;
    private String introduce;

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

    public String getTopicFace() {
        return topicFace;
    }

    public void setTopicFace(String topicFace) {
        this.topicFace = topicFace;
    }

    public String getTopicHot() {
        return topicHot;
    }

    public void setTopicHot(String topicHot) {
        this.topicHot = topicHot;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in a fixed order that the Parcel constructor reads back in the same
     * order; adding, removing or reordering a field on only one side shifts every later value into
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topicNo);
        dest.writeString(this.topicName);
        dest.writeString(this.topicFace);
        dest.writeString(this.topicHot);
        dest.writeString(this.introduce);
    }

    public ShowTopic() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and null strings come back
     * as null.
     */
    protected ShowTopic(Parcel in) {
        this.topicNo = in.readString();
        this.topicName = in.readString();
        this.topicFace = in.readString();
        this.topicHot = in.readString();
        this.introduce = in.readString();
    }

    /**
     * CREATOR is the static field the Parcel framework looks up to rebuild instances; it hands
     * each read to the protected constructor and builds arrays of the requested size.
     */
    public static final Parcelable.Creator<ShowTopic> CREATOR = new Parcelable.Creator<ShowTopic>() {
        @Override
        public ShowTopic createFromParcel(Parcel source) {
            return new ShowTopic(source);
        }

        @Override
        public ShowTopic[] newArray(int size) {
            return new ShowTopic[size];
        }
    };
}
