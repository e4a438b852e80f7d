/*
 * Declares the Retrofit order calls: each is a POST with a map body, returns an RxJava 1
 * Observable and targets a path in OrderApi.
 */
package com.caldebex.manager.api;

import com.caldebex.entity.GoodsOrder;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * createOrder declares HttpResult<Object>, so the created-order payload arrives untyped and
 * callers must inspect it. orderInfo and orderList, by contrast, are parsed into GoodsOrder.
 */
public interface OrderService {

    /**
     * 支付订单
     */
    @POST(OrderApi.pay_order)
    Observable<BaseResult> payOrder(@Body Map<String, Object> params);

    /**
     * 创建订单
     */
    @POST(OrderApi.create_order)
    Observable<HttpResult<Object>> createOrder(@Body Map<String, Object> params);

    /**
     * 获取订单详情
     */
    @POST(OrderApi.order_info)
    Observable<HttpResult<GoodsOrder>> orderInfo(@Body Map<String, Object> params);

    /**
     * 获取订单列表
     */
    @POST(OrderApi.order_list)
    Observable<HttpResult<List<GoodsOrder>>> orderList(@Body Map<String, Object> params);
}
