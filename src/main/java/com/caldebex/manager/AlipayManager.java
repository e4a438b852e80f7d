/*
 * Exposes one shared static string constant for the app to read.
 */
package com.caldebex.manager;

public class AlipayManager {
    // 商户私钥
    public static final String RSA2_PRIVATE = "";
}
