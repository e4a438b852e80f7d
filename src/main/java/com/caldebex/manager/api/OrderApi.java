/*
 * Relative Retrofit paths for goods orders, read by the @POST annotations in OrderService.
 */
package com.caldebex.manager.api;

/**
 * 订单
 */
public interface OrderApi {

    /**
     * Shared by all four order paths, so changing it moves every order endpoint. DreamApi also
     * declares a create_order, so references must stay qualified.
     */
    String ORDER_MODEL = "goods/goodsOrder/";

    /**
     * 支付订单
     */
    String pay_order = ORDER_MODEL + "payOrder";

    /**
     * 创建订单
     */
    String create_order = ORDER_MODEL + "createOrder";

    /**
     * 订单信息
     */
    String order_info = ORDER_MODEL + "orderInfoByNo";

    /**
     * 订单列表
     */
    String order_list = ORDER_MODEL + "userOrderList";
}
