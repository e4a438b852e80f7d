/*
 * Shares a web page to WeChat. shareByWeixin builds a WXMediaMessage from a ShareContentWebpage,
 * and send wraps it in a request posted through the application's WeChat API object. Without an
 * image address the message is sent at once. Otherwise the picture is fetched on an IO thread and
 * the message is sent on the main thread, with the thumbnail if the load worked and without it if
 * it failed. getInstance creates the single instance lazily and is synchronized.
 */
package com.caldebex.manager.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.caldebex.app.base.CaldebexApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 微信网页分享: shareType 0 sends to a chat, 1 to the timeline (朋友圈).
 * The content's picture, when it has one, becomes the card's thumbnail (WeChat takes at most 32 KB).
 */
public class WeixinShareManager {
    /**
     * The width and height in pixels that Glide is asked for, which keeps the thumbnail small.
     */
    private static final int THUMB_SIZE = 120;
    private static WeixinShareManager instance;

    private WeixinShareManager() {
    }

    public static synchronized WeixinShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeixinShareManager();
        }
        return instance;
    }

    public void shareByWeixin(Context context, final ShareContentWebpage content, final int shareType) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getUrl();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content.getTitle();
        msg.description = content.getContent();
        if (TextUtils.isEmpty(content.getImageUrl())) {
            send(msg, shareType);
            return;
        }
        // The application context outlives the calling screen, so the background image load holds
        // no reference to an activity.
        final Context app = context.getApplicationContext();
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // get blocks until the bitmap is ready, which is why this call runs under
                // subscribeOn(Schedulers.io()).
                return Glide.with(app).asBitmap().load(content.getImageUrl()).submit(THUMB_SIZE, THUMB_SIZE).get();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed image load still shares the page, just without a thumbnail.
                        send(msg, shareType);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        msg.setThumbImage(bitmap);
                        send(msg, shareType);
                    }
                });
    }

    private void send(WXMediaMessage msg, int shareType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        CaldebexApplication.mWxApi.sendReq(req);
    }
}
