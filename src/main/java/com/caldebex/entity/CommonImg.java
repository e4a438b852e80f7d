/*
 * Wraps one image address and can travel in a Parcel, for example inside an Intent or a Bundle.
 * CREATOR rebuilds it from the single string that writeToParcel wrote.
 */
package com.caldebex.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用图片实体类
 */
public class CommonImg implements Parcelable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so there are no special content
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
    }

    public CommonImg() {
    }

    protected CommonImg(Parcel in) {
        this.imgUrl = in.readString();
    }

    public static final Parcelable.Creator<CommonImg> CREATOR = new Parcelable.Creator<CommonImg>() {
        @Override
        public CommonImg createFromParcel(Parcel source) {
            return new CommonImg(source);
        }

        @Override
        public CommonImg[] newArray(int size) {
            return new CommonImg[size];
        }
    };
}
