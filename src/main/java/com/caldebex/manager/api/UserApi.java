/*
 * Relative paths for account, login, profile, address, follow and income endpoints, kept as
 * compile-time constants so they can appear in Retrofit annotations. The roots vary: most paths
 * sit under user/, while upload uses common/, the banner list uses banner/ and the income paths
 * use userIncome/. banner_list is the one read by GoodsService.bannerList. The address paths share
 * user_address_model, so changing it moves all six at once.
 */
package com.caldebex.manager.api;

/**
 * user
 */
public interface UserApi {

    /**
     * Only wechat_login and wechat_register are built from this prefix. The other account paths
     * carry the same user/user/ text as literals, so changing this value moves just those two
     * endpoints. The lowercase name is still a constant, because interface fields are implicitly
     * public static final.
     */
    String user_model = "user/user/";

    /**
     * 微信登录
     * */
    String wechat_login = user_model + "wechatLogin";

    /**
     * 微信注册
     * */
    String wechat_register = user_model + "wechatRegister";

    /**
     * 个人详情
     * */
    String user_info = "user/user/userInfo";

    /**
     * 用户登录手机验证码
     * */
    String send_sms = "user/user/sendSms";

    /**
     * 检验验证码
     * */
    String login_by_code = "user/user/loginByCode";

    /**
     * 用户注册手机号是否存在
     * */
    String phone_is_exits = "user/user/phoneIsExits";

    /**
     * 修改密码忘记手机号是否存在
     * */
    String find_pwd = "user/user/findPwd";

    /**
     * 用户注册
     * */
    String register = "user/user/register";

    /**
     * 手机号登录
     * */
    String login_by_phone = "user/user/loginByPhone";

    /**
     * 绑定微信手机号
     * */
    String bind_wechat_phone = "user/user/bindWechatPhone";

    /**
     * 修改个人信息
     * */
    String update_user = "user/user/updateUser";

    /**
     * 图片上传
     * */
    String upload = "common/upload/user";

    /**
     * banner列表
     */
    String banner_list = "banner/allBannerList";

    /**
     * 收货地址模块
     * */
    String user_address_model = "user/userAddress/";

    /**
     * 新增收货地址
     * */
    String add_address = user_address_model + "addAddress";

    /**
     * 修改收货地址
     * */
    String update_address = user_address_model + "updateAddress";

    /**
     * 获取默认收货地址
     * */
    String def_address_info = user_address_model + "defaultAddressInfo";

    /**
     * 获取所有收货地址
     * */
    String address_list = user_address_model + "userAddressList";

    /**
     * 删除一个地址
     * */
    String del_address = user_address_model + "deleteAddress";

    /**
     * 获取地址信息
     * */
    String address_info = user_address_model + "addressInfo";

    /**
     * 粉丝列表
     */
    String fans_list = "user/userFans/fansList";

    /**
     * 关注列表
     */
    String follow_list = "user/userFans/followList";

    /**
     * 粉丝和关注数量
     */
    String fans_count = "user/userFans/fansCount";

    /**
     * 关注
     */
    String add_fans = "user/userFans/addFans";

    /**
     * 取消关注
     */
    String cancel_fans = "user/userFans/cancelFans";

    /**
     * 退出登录
     */
    String logout = "user/user/logout";

    /**
     * 分润账单
     */
    String user_profit = "userIncome/userProfitList";

    /**
     * 利息账单
     */
    String user_intre_bill = "userIncome/userIntreList";

    /**
     * 我的零钱
     */
    String user_wallet = "user/user/queryUserWallet";

    /**
     * 我的某项收入
     */
    String user_some_income = "userIncome/someIncome";
}
