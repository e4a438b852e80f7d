/*
 * Holds one user's account, profile and login values as a Serializable bean. Every string field
 * starts as an empty string, and sex, vipType and age start at 0, leaving only userId null by
 * default. Six setters trim their input and the rest store it unchanged.
 */
package com.caldebex.entity;

import java.io.Serializable;

/**
 * 用户表实体类
 */
public class User implements Serializable {
    private Integer userId;
    private String wechatId="";//微信id
    private String weminiId="";//小程序id
    private String weunionId="";//开发平台id
    private String username="" ;
    private String phone="" ;
    private String password="" ;
    private String height="";
    private String weight="";
    private String birthday="";
    private Integer sex=0 ;
    private Integer vipType=0;
    private String code="";//经常变化的数据 需要实时获取的
    private String wechatCode="";//微信登录code
    private Integer age=0;
    private String token="";//登录token
    private String uuid="";//用户唯一不变的数据
    private String face="";//头像
    public String getWechatCode() {
        return wechatCode;
    }

    /**
     * Unlike the trimming setters below, the WeChat, token, code, uuid and face setters store
     * their argument exactly as passed, whitespace and null included.
     */
    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getWeminiId() {
        return weminiId;
    }

    public void setWeminiId(String weminiId) {
        this.weminiId = weminiId;
    }

    public String getWeunionId() {
        return weunionId;
    }

    public void setWeunionId(String weunionId) {
        this.weunionId = weunionId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
        // Trims leading and trailing whitespace, so " abc " is stored as "abc". A null argument is
        // stored as null, replacing the empty-string default, so the getter can return null after
        // this call.
        this.username = username == null ? null : username.trim();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // Follows the same trim-or-null rule as setUsername, and an all-space value trims to an
        // empty string.
        this.phone = phone == null ? null : phone.trim();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // The password is trimmed as well, so a value with surrounding spaces is stored without
        // them and later matches only the trimmed form.
        this.password = password == null ? null : password.trim();
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        // height, weight and birthday are kept as trimmed strings, not as numbers or dates, and no
        // format is checked here.
        this.height = height == null ? null : height.trim();
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight == null ? null : weight.trim();
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday == null ? null : birthday.trim();
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        // sex, vipType and age are stored without checks, so a null argument replaces their 0
        // default with null.
        this.sex = sex;
    }

    public Integer getVipType() {
        return vipType;
    }

    public void setVipType(Integer vipType) {
        this.vipType = vipType;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }
}
