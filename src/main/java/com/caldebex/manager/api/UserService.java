/*
 * Declares the user-account endpoints of a REST back end as a Retrofit interface. Each method maps
 * to one POST request and returns an RxJava 1 Observable of the parsed response. Callers get an
 * implementation through RetrofitUtils.getApi, as UserFacade does, and then add schedulers before
 * subscribing. Every method except upload sends its parameters as one Map in the request body,
 * serialized by the converter the Retrofit instance was built with. The keys each endpoint expects
 * are therefore set by the callers and the server, not by this interface.
 */
package com.caldebex.manager.api;

import com.caldebex.entity.Fans;
import com.caldebex.entity.FansCount;
import com.caldebex.entity.Follows;
import com.caldebex.entity.User;
import com.caldebex.entity.UserAddress;
import com.caldebex.entity.UserIncomeBean;
import com.caldebex.entity.UserIntreBill;
import com.caldebex.entity.UserProfit;
import com.caldebex.entity.UserWallet;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Responses come in two shapes. Endpoints that hand back data are typed as HttpResult wrapping an
 * entity, a list of entities or a String; those that only report an outcome are typed as
 * BaseResult. No path has a leading slash, so Retrofit resolves each one against the base URL's
 * path; the common and userIncome endpoints do not start with user/ as the rest do. upload is the
 * only multipart call, and it takes an already built MultipartBody.Part, so the caller chooses
 * that part's name, file name and media type.
 */
public interface UserService {
    // 上传文件
    @Multipart
    @POST("common/upload/user")
    Observable<HttpResult<String>> upload(@Part MultipartBody.Part image);

    // 用户注册
    @POST("user/user/register")
    Observable<HttpResult<User>> register(@Body Map<String, Object> params);

    // 用户登录
    @POST("user/user/loginByPhone")
    Observable<HttpResult<User>> loginByPhone(@Body Map<String, Object> params);

    // 用户退出
    @POST("user/user/logout")
    Observable<BaseResult> logout(@Body Map<String, Object> params);

    // 用户信息
    @POST("user/user/userInfo")
    Observable<HttpResult<User>> userInfo(@Body Map<String, Object> params);

    // 忘记密码
    @POST("user/user/findPwd")
    Observable<BaseResult> findPwd(@Body Map<String, Object> params);

    // 发送短信
    @POST("user/user/sendSms")
    Observable<BaseResult> sendSms(@Body Map<String, Object> params);

    // 手机号是否存在
    @POST("user/user/phoneIsExits")
    Observable<BaseResult> phoneIsExits(@Body Map<String, Object> params);

    // 收货地址
    @POST("user/userAddress/userAddressList")
    Observable<HttpResult<List<UserAddress>>> addressList(@Body Map<String, Object> params);

    // 增加收货地址
    @POST("user/userAddress/addAddress")
    Observable<BaseResult> addAddress(@Body Map<String, Object> params);

    // 删除收货地址
    @POST("user/userAddress/deleteAddress")
    Observable<BaseResult> delAddress(@Body Map<String, Object> params);

    // 更新收货地址
    @POST("user/userAddress/updateAddress")
    Observable<BaseResult> updateAddress(@Body Map<String, Object> params);

    // 收货地址详情
    @POST("user/userAddress/addressInfo")
    Observable<HttpResult<UserAddress>> addressInfo(@Body Map<String, Object> params);

    // 默认收货地址
    @POST("user/userAddress/defaultAddressInfo")
    Observable<HttpResult<UserAddress>> defAddressInfo(@Body Map<String, Object> params);

    // 微信登录
    @POST("user/user/wechatLogin")
    Observable<HttpResult<User>> wechatLogin(@Body Map<String, Object> params);

    // 微信注册
    @POST("user/user/wechatRegister")
    Observable<HttpResult<User>> wechatRegister(@Body Map<String, Object> params);

    // 更新用户信息
    @POST("user/user/updateUser")
    Observable<BaseResult> updateUser(@Body Map<String, Object> params);

    // 微信绑定手机号
    @POST("user/user/bindWechatPhone")
    Observable<HttpResult<User>> bindWechatPhone(@Body Map<String, Object> params);

    // 查询用户钱包
    @POST("user/user/queryUserWallet")
    Observable<HttpResult<UserWallet>> userWallet(@Body Map<String, Object> params);

    // 手机验证码登录
    @POST("user/user/loginByCode")
    Observable<HttpResult<User>> loginByCode(@Body Map<String, Object> params);

    // 关注列表
    @POST("user/userFans/followList")
    Observable<HttpResult<List<Follows>>> followList(@Body Map<String, Object> params);

    // 用户添加粉丝
    @POST("user/userFans/addFans")
    Observable<BaseResult> addFans(@Body Map<String, Object> params);

    // 用户取消粉丝
    @POST("user/userFans/cancelFans")
    Observable<BaseResult> cancelFans(@Body Map<String, Object> params);

    // 粉丝数量
    @POST("user/userFans/fansCount")
    Observable<HttpResult<FansCount>> fansCount(@Body Map<String, Object> params);

    // 粉丝列表
    @POST("user/userFans/fansList")
    Observable<HttpResult<List<Fans>>> fansList(@Body Map<String, Object> params);

    // 用户收支列表
    @POST("userIncome/userIntreList")
    Observable<HttpResult<List<UserIntreBill>>> userIntreBill(@Body Map<String, Object> params);

    // 用户收益列表
    @POST("userIncome/userProfitList")
    Observable<HttpResult<List<UserProfit>>> userProfit(@Body Map<String, Object> params);

    // 用户收入汇总
    @POST("userIncome/someIncome")
    Observable<HttpResult<UserIncomeBean>> userSomeIncome(@Body Map<String, Object> params);
}
