/*
 * Relative paths for the show feature, covering activities, trends, topics, comments, banners and
 * praise. ShowService reads them in its Retrofit annotations as compile-time constants.
 */
package com.caldebex.manager.api;

/**
 * show
 */
public interface ShowApi {

    /**
     * Every path in this interface is built on this root, so changing it moves all eleven show
     * endpoints. Adding and reducing praise are separate paths, not one toggle.
     */
    String SHOW_MODEL = "user/";

    /**
     * 活动列表
     * */
    String all_activity = SHOW_MODEL + "show/showActivity";

    /**
     * 动态列表
     * */
    String trends_list = SHOW_MODEL + "showTrends/trendsList";

    /**
     * 话题列表
     * */
    String all_topic_list = SHOW_MODEL + "showTopic/allTopic";

    /**
     * 动态评论列表
     * */
    String trends_comment_list = SHOW_MODEL + "showTrends/trendsCommentList";

    /**
     * Banner图
     * */
    String all_banner = SHOW_MODEL + "showBanner/allBanner";

    /**
     * 话题信息
     * */
    String topic_info = SHOW_MODEL + "showTopic/topicInfo";

    /**
     * 添加动态
     * */
    String public_trends = SHOW_MODEL + "showTrends/publicUserTrends";

    /**
     * 添加评论
     * */
    String trends_comment = SHOW_MODEL + "showTrends/trendsComment";

    /**
     * 添加点赞数量
     * */
    String trends_praise = SHOW_MODEL + "showTrends/addTrendsPraise";

    /**
     * 减少点赞数量
     * */
    String trends_reduce_praise = SHOW_MODEL + "showTrends/reduceTrendsPraise";

    /**
     * 用户动态列表
     * */
    String user_trends_list = SHOW_MODEL + "showTrends/userTrendsList";
}
