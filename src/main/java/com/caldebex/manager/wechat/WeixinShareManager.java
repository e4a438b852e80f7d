package com.caldebex.manager.wechat;

import android.content.Context;

import com.caldebex.app.base.CaldebexApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信网页分享: shareType 0 sends to a chat, 1 to the timeline (朋友圈).
 */
public class WeixinShareManager {
    private static WeixinShareManager instance;

    private WeixinShareManager() {
    }

    public static synchronized WeixinShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeixinShareManager();
        }
        return instance;
    }

    public void shareByWeixin(Context context, ShareContentWebpage content, int shareType) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content.getTitle();
        msg.description = content.getContent();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        CaldebexApplication.mWxApi.sendReq(req);
    }
}
