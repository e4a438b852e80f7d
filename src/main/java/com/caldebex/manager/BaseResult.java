package com.caldebex.manager;

/**
 * 接口返回的基本结果 {code, msg}; code 0 (HttpConstant.HTTP_SUCCESS) is success.
 */
public class BaseResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
