/*
 * Holds the relative endpoint paths for the dream feature as string constants, which DreamService
 * passes to its Retrofit @POST and @GET annotations. Interface fields are implicitly public static
 * final, and joining them to DREAM_MODEL still gives compile-time constants, which annotation
 * values require. The paths have no leading slash, so Retrofit resolves them against the base
 * URL's path instead of replacing it. Within these files, each path constant after DREAM_MODEL is
 * read by one DreamService method.
 */
package com.caldebex.manager.api;

/**
 * 达秀梦想
 */
public interface DreamApi {

    /**
     * Shared root for every path here. The suffixes add their own resource segment (dream/,
     * dreamOrder/, userDreamGoods/, orderExpress/), so editing this value moves all 23 endpoints
     * at once.
     */
    String DREAM_MODEL = "goods/";

    /**
     * 推荐梦想
     */
    String recom_dream_list = DREAM_MODEL + "dream/recomDreamList";

    /**
     * 梦想列表
     */
    String dream_list = DREAM_MODEL + "dream/dreamList";

    /**
     * 我的梦想
     */
    String my_dream_list = DREAM_MODEL + "dream/myDreamList";

    /**
     * 我参与的梦想
     */
    String my_join_dream_list = DREAM_MODEL + "dreamOrder/joinDreamList";

    /**
     * 我的梦想和
     */
    String my_dream_count = DREAM_MODEL + "dream/myDreamCount";

    /**
     * 创建梦想
     */
    String create_dream = DREAM_MODEL + "dream/createDream";

    /**
     * 梦想信息
     */
    String dream_info = DREAM_MODEL + "dream/dreamInfo";

    /**
     * 梦想推荐商品
     */
    String dream_pro_list = DREAM_MODEL + "dream/dreamProList";

    /**
     * 梦想评论
     */
    String dream_comment_list = DREAM_MODEL + "dream/dreamCommentList";

    /**
     * 梦想动态
     */
    String dream_trends_list = DREAM_MODEL + "dream/dreamTrendsList";

    /**
     * 发表梦想评论
     */
    String dream_comment = DREAM_MODEL + "dream/createComment";

    /**
     * 创建梦想动态
     */
    String create_dream_trends = DREAM_MODEL + "dream/createTrends";

    /**
     * 达秀助力，创建订单
     */
    String create_order = DREAM_MODEL + "dreamOrder/createTicketOrder";

    /**
     * A separate endpoint from create_order. DreamService.createOrderOld posts here and expects a
     * plain BaseResult, whereas createOrder expects an HttpResult whose payload is typed only as
     * Object.
     */
    String create_order_old = DREAM_MODEL + "dreamOrder/createOrderOld";

    /**
     * 梦想助力记录
     */
    String dream_help_goods = DREAM_MODEL + "dreamOrder/dreamHelpGoods";

    /**
     * 个人助力记录
     */
    String user_help_goods = DREAM_MODEL + "dreamOrder/userHelpGoods";

    /**
     * 订单信息
     */
    String dream_order_info = DREAM_MODEL + "dreamOrder/dreamOrderInfo";

    /**
     * 梦想心愿单列表
     */
    String all_user_dream_goods = DREAM_MODEL + "userDreamGoods/allGoods";

    /**
     * 加入心愿单
     */
    String add_goods_into_dream = DREAM_MODEL + "userDreamGoods/addGoods";

    /**
     * 移除心愿单商品
     */
    String remove_dream_goods = DREAM_MODEL + "userDreamGoods/removeGoods";

    /**
     * 发货
     */
    String delivery_order = DREAM_MODEL + "dreamOrder/deliveryOrder";

    /**
     * 所有快递
     */
    String get_all_express = DREAM_MODEL + "orderExpress/getAllExpress";

    /**
     * 梦想发货信息
     */
    String dream_order_express = DREAM_MODEL + "orderExpress/dreamOrderExpress";
}
