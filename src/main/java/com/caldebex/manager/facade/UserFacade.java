/*
 * Exposes only the follow and fan endpoints of UserService, each wrapped so the request runs on
 * the io scheduler and results arrive on the Android main thread. Each method gets a UserService
 * implementation from RetrofitUtils for the given Context and passes the caller's map through
 * unchanged. Like the other facades, it is a lazily created singleton with no other state.
 */
package com.caldebex.manager.facade;

import android.content.Context;

import com.caldebex.entity.Fans;
import com.caldebex.entity.FansCount;
import com.caldebex.entity.Follows;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.UserService;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserFacade {
    /**
     * volatile so that the unsynchronized null check in getInstance sees only a fully built
     * instance.
     */
    private static volatile UserFacade singleton = null;
    private UserFacade (){}

    /**
     * Locks only on first use; the inner null check stops a second thread that passed the outer
     * one from creating another UserFacade.
     */
    public static UserFacade getInstance() {
        if (singleton == null) {
            synchronized (UserFacade.class) {
                if (singleton == null) {
                    singleton = new UserFacade();
                }
            }
        }
        return singleton;
    }

    // 用户添加粉丝
    public Observable<BaseResult> addFans(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance()
                .getApi(context, UserService.class)
                .addFans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 用户取消粉丝
    public Observable<BaseResult> cancelFans(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance()
                .getApi(context, UserService.class)
                .cancelFans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //粉丝数量 fansCount
    public Observable<HttpResult<FansCount>> fansCount(Context context, Map<String, Object> map) {
        // Yields a single FansCount object rather than a list, unlike fansList and followList.
        return RetrofitUtils.getInstance()
                .getApi(context, UserService.class)
                .fansCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 粉丝列表
    public Observable<HttpResult<List<Fans>>> fansList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance()
                .getApi(context, UserService.class)
                .fansList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 关注列表
    public Observable<HttpResult<List<Follows>>> followList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance()
                .getApi(context, UserService.class)
                .followList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
