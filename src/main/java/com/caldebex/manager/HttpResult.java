package com.caldebex.manager;

/**
 * 接口返回结果 {code, msg, data}, data parsed by Gson into T.
 */
public class HttpResult<T> extends BaseResult {
    private T data;

    public T getData() {
        return data;
    }
}
