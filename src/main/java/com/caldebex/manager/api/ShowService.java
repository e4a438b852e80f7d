/*
 * Declares the Retrofit calls for the show feature against ShowApi paths, returning RxJava 1
 * Observables whose request starts on subscription. Queries come back wrapped in HttpResult:
 * trends, topics and comments use Page, while activities, banners and a user's trends use List.
 * Publishing, commenting and praising return BaseResult.
 */
package com.caldebex.manager.api;

import com.caldebex.entity.Page;
import com.caldebex.entity.ShowAct;
import com.caldebex.entity.ShowBanner;
import com.caldebex.entity.ShowTopic;
import com.caldebex.entity.ShowTrends;
import com.caldebex.entity.ShowTrendsComment;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * showActList is the only GET and takes no arguments; every other method posts its Map as the
 * body. trendsPraise and trendsReducePraise call separate endpoints and neither checks the current
 * state, so choosing add or reduce is left to the caller. allBanner posts to the show banner path,
 * which is distinct from UserApi.banner_list used by GoodsService.
 */
public interface ShowService {

    /**
     * 秀活动列表
     */
    @GET(ShowApi.all_activity)
    Observable<HttpResult<List<ShowAct>>> showActList();

    /**
     * trend列表
     */
    @POST(ShowApi.trends_list)
    Observable<HttpResult<Page<ShowTrends>>> trendsList(@Body Map<String, Object> params);

    /**
     * 所有话题列表
     */
    @POST(ShowApi.all_topic_list)
    Observable<HttpResult<Page<ShowTopic>>> allTopicList(@Body Map<String, Object> params);

    /**
     * 秀话题轮播图
     */
    @POST(ShowApi.all_banner)
    Observable<HttpResult<List<ShowBanner>>> allBanner(@Body Map<String, Object> params);

    /**
     * 话题信息
     */
    @POST(ShowApi.topic_info)
    Observable<HttpResult<ShowTopic>> topicInfo(@Body Map<String, Object> params);

    /**
     * 动态评论列表
     */
    @POST(ShowApi.trends_comment_list)
    Observable<HttpResult<Page<ShowTrendsComment>>> trendsCommentList(@Body Map<String, Object> params);

    /**
     * 发布动态
     */
    @POST(ShowApi.public_trends)
    Observable<BaseResult> publicShowTrends(@Body Map<String, Object> params);

    /**
     * 动态评论
     */
    @POST(ShowApi.trends_comment)
    Observable<BaseResult> trendsComment(@Body Map<String, Object> params);

    /**
     * 动态点赞
     */
    @POST(ShowApi.trends_praise)
    Observable<BaseResult> trendsPraise(@Body Map<String, Object> params);

    /**
     * 取消动态点赞
     */
    @POST(ShowApi.trends_reduce_praise)
    Observable<BaseResult> trendsReducePraise(@Body Map<String, Object> params);

    /**
     * 获取用户动态列表
     */
    @POST(ShowApi.user_trends_list)
    Observable<HttpResult<List<ShowTrends>>> userTrendsList(@Body Map<String, Object> params);
}
