/*
 * Shared HTTP settings: the API base address and the success status code.
 */
package com.caldebex.manager;

public interface HttpConstant {

    String BASE_URL = "https://api.example/";

    int HTTP_SUCCESS = 0;

}
