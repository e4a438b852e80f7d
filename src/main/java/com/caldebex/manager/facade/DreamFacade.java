/*
 * Gives callers one access point for the dream, dream-order and courier endpoints of DreamService,
 * returning RxJava 1 Observables already set up for Android. Each endpoint method asks
 * RetrofitUtils for a DreamService implementation bound to the given Context. It calls the
 * matching endpoint, passing the caller's map unchanged if there is one, and attaches the same two
 * schedulers. Apart from its lazily created singleton the class keeps no state, so its methods can
 * be called in any order. The request itself goes out when a subscriber subscribes to the returned
 * Observable.
 */
package com.caldebex.manager.facade;

import android.content.Context;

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
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.DreamService;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DreamFacade {
    /**
     * Marked volatile so that a thread which sees a non-null reference in the unsynchronized first
     * check of getInstance also sees a fully constructed object, which double-checked locking
     * depends on.
     */
    private static volatile DreamFacade singleton = null;
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private DreamFacade (){}

    /**
     * Takes the class lock only while the singleton is still null; once it has been created, later
     * calls return on the outer check without synchronizing.
     */
    public static DreamFacade getInstance() {
        if (singleton == null) {
            synchronized (DreamFacade.class) {
                // Checked again under the lock because two threads can both pass the outer null
                // test; the second one to enter finds the instance already set and does not build
                // another.
                if (singleton == null) {
                    singleton = new DreamFacade();
                }
            }
        }
        return singleton;
    }

    // 创建梦想
    public Observable<BaseResult> createDream(Context context, Map<String, Object> map) {
        // Every call fetches the API object from RetrofitUtils again. subscribeOn(Schedulers.io())
        // keeps the network work off the main thread, and observeOn delivers onNext, onError and
        // onCompleted on the Android main thread, so subscribers may update views directly.
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .createDream(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 添加商品进入梦想
    public Observable<BaseResult> addGoodsIntoDream(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .addGoodsIntoDream(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 移除梦想商品
    public Observable<BaseResult> removeDreamGoods(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .removeDreamGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 所有梦想商品
    public Observable<HttpResult<List<DreamGoods>>> allUserDreamGoods(Context context, Map<String, Object> map) {
        // The goods come back as a plain List inside HttpResult, whereas dreamList, recomDreamList
        // and the comment and help lists below come wrapped in a Page.
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .allUserDreamGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取梦想列表
    public Observable<HttpResult<Page<Dream>>> dreamList(Context context, Map<String, Object> map) {
        // The response is a Page of Dream objects, unlike myDreamList and myJoinDreamList, which
        // return a bare List, so subscribers to the two kinds read their results differently.
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 我的梦想列表
    public Observable<HttpResult<List<Dream>>> myDreamList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .myDreamList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 梦想详情
    public Observable<HttpResult<Dream>> dreamInfo(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 梦想奖品列表
    public Observable<HttpResult<List<DreamPro>>> dreamProList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamProList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 创建梦想动态
    public Observable<BaseResult> createDreamTrends(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .createDreamTrends(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 梦想动态列表
    public Observable<HttpResult<List<DreamTrends>>> dreamTrendsList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamTrendsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 我的梦想数量
    public Observable<HttpResult<MyDreamCount>> myDreamCount(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .myDreamCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 创建订单
    public Observable<HttpResult<Object>> createOrder(Context context, Map<String, Object> map) {
        // Typed as HttpResult<Object>, so the data part is left untyped and the subscriber must
        // inspect or cast it. createOrderOld further down returns only a BaseResult.
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .createOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 我参与的梦想
    public Observable<HttpResult<List<Dream>>> myJoinDreamList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .myJoinDreamList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 推荐梦想
    public Observable<HttpResult<Page<Dream>>> recomDreamList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .recomDreamList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 梦想评论列表
    public Observable<HttpResult<Page<DreamComment>>> dreamCommentList(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamCommentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 用户梦想评论
    public Observable<BaseResult> dreamComment(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 用户帮助的商品列表
    public Observable<HttpResult<Page<DreamOrder>>> userHelpGoods(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .userHelpGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 梦想帮助列表
    public Observable<HttpResult<Page<DreamOrder>>> dreamHelpGoods(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamHelpGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 创建订单（旧接口）
    public Observable<BaseResult> createOrderOld(Context context, Map<String, Object> map) {
        // Calls a separate DreamService method from createOrder and yields only a BaseResult, so
        // subscribers get the outcome status without any order data.
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .createOrderOld(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 梦想订单详情
    public Observable<HttpResult<DreamOrder>> dreamOrderInfo(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamOrderInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 订单发货
    public Observable<BaseResult> deliveryOrder(Context context, Map<String, Object> map) {
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .deliveryOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取梦想订单的快递信息
    public Observable<HttpResult<List<OrderExpress>>> dreamOrderExpress(Context context, Map<String, Object> map) {
        // The result is a List of OrderExpress that may be empty or hold several entries, so
        // subscribers should handle both cases.
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .dreamOrderExpress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取所有快递
    public Observable<HttpResult<List<Express>>> getAllExpress(Context context) {
        // This is the only method here without a parameter map. Just the Context is needed, and
        // DreamService.getAllExpress is called with no arguments.
        return RetrofitUtils.getInstance().getApi(context, DreamService.class)
                .getAllExpress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
