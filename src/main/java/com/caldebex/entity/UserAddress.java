/*
 * Holds one delivery address of the user, split into province, city, district and street, with a
 * contact name, a phone and a default flag. It implements Parcelable so an address can pass from
 * one screen to another. writeToParcel and the Parcel constructor form a matched pair and work
 * only while they keep the same field order.
 */
package com.caldebex.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户收货地址实体类
 */
public class UserAddress implements Parcelable {
    private int addressId;
    private String username;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Kept as an int, as it arrived, rather than a boolean, so it is parcelled with writeInt like
     * addressId.
     */
    private int isDefault;

    public int getAddressId() {
        return addressId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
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
        dest.writeInt(this.addressId);
        dest.writeString(this.username);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeInt(this.isDefault);
    }

    public UserAddress() {
    }

    /**
     * Reads one int, six strings, then one int, mirroring the write; a field added on one side
     * only shifts every value after it.
     */
    protected UserAddress(Parcel in) {
        this.addressId = in.readInt();
        this.username = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.isDefault = in.readInt();
    }

    /**
     * The system uses this to rebuild an address, or an array of addresses, from a Parcel.
     */
    public static final Parcelable.Creator<UserAddress> CREATOR = new Parcelable.Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel source) {
            return new UserAddress(source);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };
}
