/*
 * Runs once when the process starts: it creates the WeChat API handle, registers the app ID with
 * the WeChat client, and initialises Umeng with the phone device type.
 */
package com.caldebex.app.base;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

public class CaldebexApplication extends Application {
    /**
     * Static, so any class can reach the handle created in onCreate.
     */
    public static IWXAPI mWxApi;
    private static String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        UMConfigure.init(getApplicationContext(), UM_APP_KEY, "UMENG", UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
