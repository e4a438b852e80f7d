/*
 * Wraps the show endpoints of ShowService: activities, topics, trends with their praises and
 * comments, and banners. Each endpoint method gets a ShowService implementation from RetrofitUtils
 * for the given Context and passes the caller's map through unchanged when there is one. The
 * request is subscribed on the io scheduler and observed on the Android main thread. The class
 * holds nothing but its lazily created singleton.
 */
package com.caldebex.manager.facade;

import android.content.Context;

import com.caldebex.entity.Page;
import com.caldebex.entity.ShowAct;
import com.caldebex.entity.ShowBanner;
import com.caldebex.entity.ShowTopic;
import com.caldebex.entity.ShowTrends;
import com.caldebex.entity.ShowTrendsComment;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.ShowService;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShowFacade {
    /**
     * volatile so that the unsynchronized read in getInstance never observes a partly constructed
     * ShowFacade.
     */
    private static volatile ShowFacade singleton = null;
    private ShowFacade (){}

    /**
     * Double-checked locking: the lock is taken only while the instance is null, and the inner
     * check stops two threads that both saw null from each creating an object.
     */
    public static ShowFacade getInstance() {
        if (singleton == null) {
            synchronized (ShowFacade.class) {
                if (singleton == null) {
                    singleton = new ShowFacade();
                }
            }
        }
        return singleton;
    }

    // 秀秀活动列表
    public Observable<HttpResult<List<ShowAct>>> showActList(Context context) {
        // Needs no parameters, so ShowService.showActList is called with no arguments and only the
        // Context is used.
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .showActList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 所有秀秀话题
    public Observable<HttpResult<Page<ShowTopic>>> allTopicList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .allTopicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 秀秀话题详情
    public Observable<HttpResult<ShowTopic>> topicInfo(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .topicInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取秀秀动态
    public Observable<HttpResult<Page<ShowTrends>>> trendsList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .trendsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取用户的秀秀动态
    public Observable<HttpResult<List<ShowTrends>>> userTrendsList(Context context, Map<String, Object> map) {
        // Returns a plain List, while trendsList above returns a Page of the same ShowTrends type,
        // so the two results are read differently.
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .userTrendsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 发表秀秀
    public Observable<BaseResult> publicShowTrends(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .publicShowTrends(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 秀秀动态，给赞
    public Observable<BaseResult> trendsPraise(Context context, Map<String, Object> map) {
        // Giving a praise and taking it back are two separate endpoints. Each yields only a
        // BaseResult, so no updated praise data comes back in the response.
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .trendsPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 秀秀动态，取消赞
    public Observable<BaseResult> trendsReducePraise(Context context, Map<String, Object> map) {
        // Counterpart of trendsPraise; it also returns only a BaseResult.
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .trendsReducePraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 评论秀秀动态
    public Observable<BaseResult> trendsComment(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .trendsComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取秀秀动态的评论列表
    public Observable<HttpResult<Page<ShowTrendsComment>>> trendsCommentList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .trendsCommentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 广告banner
    public Observable<HttpResult<List<ShowBanner>>> allBanner(Context context, Map<String, Object> map) {
        // Unlike showActList, this takes a parameter map, which is passed through to
        // ShowService.allBanner unchanged.
        return RetrofitUtils.getInstance().getApi(context, ShowService.class)
                .allBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
