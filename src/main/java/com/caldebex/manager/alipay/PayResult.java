/*
 * Keeps only resultStatus from the raw payment result map; a map without that key leaves it null.
 */
package com.caldebex.manager.alipay;

import java.util.Map;

/**
 * 支付宝支付结果; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
