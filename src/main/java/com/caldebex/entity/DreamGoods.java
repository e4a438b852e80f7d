/*
 * Holds one goods entry on a dream's wish list, with its SKU, price as text, ticket figures and a
 * quantity. It implements Parcelable so such entries can pass between screens. writeToParcel and
 * the Parcel constructor must keep the same field order and types, because a Parcel carries no
 * field names. totalNum is the only field with a setter, so it is the one value a screen can
 * change before passing the item on.
 */
package com.caldebex.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 梦想心愿单商品实体类
 */
public class DreamGoods implements Parcelable {
    private int goodsId;
    private String goodsNo;
    private String skuNo;
    private String goodsName;
    private String goodsFace;
    private String skuParams;
    private String salePrice;
    private int goodsTicket;
    private int totalTicket;
    private int totalNum;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsFace() {
        return goodsFace;
    }

    public String getSkuParams() {
        return skuParams;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getGoodsTicket() {
        return goodsTicket;
    }

    public int getTotalTicket() {
        return totalTicket;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsNo);
        dest.writeString(this.skuNo);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsFace);
        dest.writeString(this.skuParams);
        dest.writeString(this.salePrice);
        dest.writeInt(this.goodsTicket);
        dest.writeInt(this.totalTicket);
        dest.writeInt(this.totalNum);
    }

    public DreamGoods() {
    }

    /**
     * Reads in exactly the write order: one int, six strings, then three ints. A field added to
     * only one of the two methods, or at a different position, shifts every later value into the
     * wrong field.
     */
    protected DreamGoods(Parcel in) {
        this.goodsId = in.readInt();
        this.goodsNo = in.readString();
        this.skuNo = in.readString();
        this.goodsName = in.readString();
        this.goodsFace = in.readString();
        this.skuParams = in.readString();
        this.salePrice = in.readString();
        this.goodsTicket = in.readInt();
        this.totalTicket = in.readInt();
        this.totalNum = in.readInt();
    }

    /**
     * The system calls createFromParcel to rebuild one item and newArray when it unpacks an array
     * of this type.
     */
    public static final Parcelable.Creator<DreamGoods> CREATOR = new Parcelable.Creator<DreamGoods>() {
        @Override
        public DreamGoods createFromParcel(Parcel source) {
            return new DreamGoods(source);
        }

        @Override
        public DreamGoods[] newArray(int size) {
            return new DreamGoods[size];
        }
    };
}
