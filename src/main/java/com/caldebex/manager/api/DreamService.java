/*
 * Declares the dream feature's HTTP calls for Retrofit, which builds the implementation from the
 * annotations; each method targets the DreamApi path named in its annotation. Every method except
 * getAllExpress is a POST whose Map<String, Object> argument becomes the request body through the
 * converter the Retrofit instance is built with, so keys and value types must match what the
 * server expects. Results come back as RxJava 1 Observables, so an rx.Observable call adapter must
 * be registered; with Retrofit's adapter, the request is sent on subscription and again on each
 * new subscription. Action calls return BaseResult, while queries wrap their data in HttpResult.
 */
package com.caldebex.manager.api;

import com.caldebex.entity.Dream;
import com.caldebex.entity.DreamComment;
import com.caldebex.entity.DreamGoods;
import com.caldebex.entity.DreamOrder;
import com.caldebex.entity.DreamPro;
import com.caldebex.entity.DreamTrends;
import com.caldebex.entity.Express;
import com.caldebex.entity.MyDreamCount;
import com.caldebex.entity.OrderExpress;
import com.caldebex.entity.Page;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface DreamService {

    /**
     * 推荐梦想
     */
    @POST(DreamApi.recom_dream_list)
    Observable<HttpResult<Page<Dream>>> recomDreamList(@Body Map<String, Object> params);

    /**
     * 梦想列表
     */
    @POST(DreamApi.dream_list)
    Observable<HttpResult<Page<Dream>>> dreamList(@Body Map<String, Object> params);

    /**
     * 我的梦想
     */
    @POST(DreamApi.my_dream_list)
    Observable<HttpResult<List<Dream>>> myDreamList(@Body Map<String, Object> params);

    /**
     * 我参与的梦想
     */
    @POST(DreamApi.my_join_dream_list)
    Observable<HttpResult<List<Dream>>> myJoinDreamList(@Body Map<String, Object> params);

    /**
     * 我的梦想和
     */
    @POST(DreamApi.my_dream_count)
    Observable<HttpResult<MyDreamCount>> myDreamCount(@Body Map<String, Object> params);

    /**
     * 创建梦想
     */
    @POST(DreamApi.create_dream)
    Observable<BaseResult> createDream(@Body Map<String, Object> params);

    /***
     * 梦想信息
     */
    @POST(DreamApi.dream_info)
    Observable<HttpResult<Dream>> dreamInfo(@Body Map<String, Object> params);

    /**
     * 梦想商品
     */
    @POST(DreamApi.dream_pro_list)
    Observable<HttpResult<List<DreamPro>>> dreamProList(@Body Map<String, Object> params);

    /**
     * 梦想评论
     */
    @POST(DreamApi.dream_comment_list)
    Observable<HttpResult<Page<DreamComment>>> dreamCommentList(@Body Map<String, Object> params);

    /**
     * 梦想动态
     */
    @POST(DreamApi.dream_trends_list)
    Observable<HttpResult<List<DreamTrends>>> dreamTrendsList(@Body Map<String, Object> params);

    /**
     * 发表梦想评论
     */
    @POST(DreamApi.dream_comment)
    Observable<BaseResult> dreamComment(@Body Map<String, Object> params);

    /**
     * 创建梦想动态
     */
    @POST(DreamApi.create_dream_trends)
    Observable<BaseResult> createDreamTrends(@Body Map<String, Object> params);

    /**
     * 达秀助力，创建订单
     */
    @POST(DreamApi.create_order)
    Observable<HttpResult<Object>> createOrder(@Body Map<String, Object> params);

    /**
     * 创建订单
     */
    @POST(DreamApi.create_order_old)
    Observable<BaseResult> createOrderOld(@Body Map<String, Object> params);

    /**
     * 梦想助力记录
     */
    @POST(DreamApi.dream_help_goods)
    Observable<HttpResult<Page<DreamOrder>>> dreamHelpGoods(@Body Map<String, Object> params);

    /**
     * 个人助力记录
     */
    @POST(DreamApi.user_help_goods)
    Observable<HttpResult<Page<DreamOrder>>> userHelpGoods(@Body Map<String, Object> params);

    /**
     * 订单信息
     */
    @POST(DreamApi.dream_order_info)
    Observable<HttpResult<DreamOrder>> dreamOrderInfo(@Body Map<String, Object> params);

    /**
     * 梦想心愿单列表
     */
    @POST(DreamApi.all_user_dream_goods)
    Observable<HttpResult<List<DreamGoods>>> allUserDreamGoods(@Body Map<String, Object> params);

    /**
     * 加入心愿单
     */
    @POST(DreamApi.add_goods_into_dream)
    Observable<BaseResult> addGoodsIntoDream(@Body Map<String, Object> params);

    /**
     * 移除心愿单商品
     */
    @POST(DreamApi.remove_dream_goods)
    Observable<BaseResult> removeDreamGoods(@Body Map<String, Object> params);

    /**
     * 发货
     */
    @POST(DreamApi.delivery_order)
    Observable<BaseResult> deliveryOrder(@Body Map<String, Object> params);

    /**
     * 所有快递
     */
    @GET(DreamApi.get_all_express)
    Observable<HttpResult<List<Express>>> getAllExpress();

    /**
     * 梦想发货信息
     */
    @POST(DreamApi.dream_order_express)
    Observable<HttpResult<List<OrderExpress>>> dreamOrderExpress(@Body Map<String, Object> params);
}
