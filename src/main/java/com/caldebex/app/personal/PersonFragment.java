/*
 * Shows the user's profile header, counters and income figures, and sends taps to the matching
 * screens. Each time the fragment resumes, onResume reads the stored User from SpManager. With no
 * user it resets every label to 0 and shows the login row. With a user it stores the id in userId
 * and starts three separate requests, each filling its own labels when its answer arrives. Click
 * listeners check the stored user again at tap time and send logged-out users to LoginActivity,
 * and all navigation goes through MainActivity.gotoActivity, so the fragment must be hosted by
 * MainActivity.
 */
package com.caldebex.app.personal;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseFragment;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.dream.MyDreamActivity;
import com.caldebex.app.dream.MyJoinDreamActivity;
import com.caldebex.app.goods.MyDreamGoodsActivity;
import com.caldebex.app.login.LoginActivity;
import com.caldebex.app.order.OrderActivity;
import com.caldebex.entity.CollectNumber;
import com.caldebex.entity.MyDreamCount;
import com.caldebex.entity.User;
import com.caldebex.entity.UserIncomeBean;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.manager.api.UserService;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.CircleImageView;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心
 */

public class PersonFragment extends BaseFragment {

    /**
     * Butter Knife fills these fields from the inflated layout; the binding class assigns each one
     * and sets it back to null on unbind, so the fields hold views only while the binding is live.
     */
    @BindView(R.id.iv_user_header)
    CircleImageView mIvUserHeader;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.person_layout)
    LinearLayout mPersonLayout;
    @BindView(R.id.tv_help_count)
    TextView mTvHelpCount;
    @BindView(R.id.help_layout)
    LinearLayout mHelpLayout;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.goods_layout)
    LinearLayout mGoodsLayout;
    @BindView(R.id.wallet_layout)
    LinearLayout mWalletLayout;
    @BindView(R.id.tv_intregate)
    TextView mTvIntregate;
    @BindView(R.id.intregate_layout)
    LinearLayout mIntregateLayout;
    @BindView(R.id.tv_serven_income)
    TextView mTvSevenIncome;
    @BindView(R.id.serven_income_layout)
    LinearLayout mSevenIncomeLayout;
    @BindView(R.id.tv_thirty_income)
    TextView mTvThirtyIncome;
    @BindView(R.id.thirty_income_layout)
    LinearLayout mThirtyIncomeLayout;
    @BindView(R.id.tv_yestoday_income)
    TextView mTvYesterdayIncome;
    @BindView(R.id.all_income_layout)
    LinearLayout mAllIncomeLayout;
    @BindView(R.id.order_layout)
    LinearLayout mOrderLayout;
    @BindView(R.id.pay_layout)
    LinearLayout mPayLayout;
    @BindView(R.id.delivery_layout)
    LinearLayout mDeliveryLayout;
    @BindView(R.id.take_layout)
    LinearLayout mTakeLayout;
    @BindView(R.id.praise_layout)
    LinearLayout mPraiseLayout;
    @BindView(R.id.over_layout)
    LinearLayout mOverLayout;
    @BindView(R.id.nickname_layout)
    LinearLayout mNicknameLayout;
    @BindView(R.id.login_layout)
    LinearLayout mLoginLayout;
    @BindView(R.id.task_layout)
    LinearLayout mTaskLayout;
    @BindView(R.id.tv_my_dream_count)
    TextView mTvMyDreamCount;
    @BindView(R.id.my_dream_layout)
    LinearLayout mMyDreamLayout;
    @BindView(R.id.tv_my_join_dream_count)
    TextView mTvMyJoinDreamCount;
    @BindView(R.id.my_join_dream_layout)
    LinearLayout mMyJoinDreamLayout;
    @BindView(R.id.tv_dream_goods_count)
    TextView mTvDreamGoodsCount;
    @BindView(R.id.dream_goods_layout)
    LinearLayout mDreamGoodsLayout;
    @BindView(R.id.setup_layout)
    LinearLayout mSetupLayout;


    @Override
    protected int getLayoutResource() {
        // Every id bound above must exist in this layout, because the binding class looks each one
        // up as a required view.
        return R.layout.fragment_mine;
    }

    /**
     * Left empty; all screen content is filled in onResume, which runs again on every return to
     * this fragment.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onResume() {
        // Because this runs on every resume, coming back from login, settings or any other screen
        // opened here refreshes the header and all counters.
        super.onResume();
        User user = SpManager.getUser(getContext());
        // A null user counts as logged out: every counter and income label is reset to 0 and the
        // default avatar is shown, so values from an earlier account do not stay on screen after
        // logout.
        if (user == null) {
            mTvGoodsCount.setText("0");
            mTvHelpCount.setText("0");
            mTvDreamGoodsCount.setText("0");
            mNicknameLayout.setVisibility(View.GONE);
            mLoginLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayPhoto(mIvUserHeader, R.mipmap.a);
            mTvDreamGoodsCount.setText("0");
            mTvMyDreamCount.setText("0");
            mTvMyJoinDreamCount.setText("0");
            mTvIntregate.setText("0");
            mTvYesterdayIncome.setText("0");
            mTvSevenIncome.setText("0");
            mTvThirtyIncome.setText("0");
        } else {
            // Logged in: the nickname row replaces the login row, and the avatar is loaded from
            // the user's face value.
            mNicknameLayout.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);
            ImageLoaderUtils.displayPhoto(mIvUserHeader, user.getFace());
            mTvNickname.setText(DataUtils.cs(user.getUsername()));
            // userId must be set before the requests below, because each one reads this field
            // when it builds its parameter map.
            userId = user.getUserId();
            // The three requests start back to back and are not chained; their answers may arrive
            // in any order, and each writes only its own labels. Note that mTvDreamGoodsCount is
            // filled by getCollectNum and mTvHelpCount by getDreamCount.
            getCollectNum();
            getDreamCount();
            getIncome();
        }
    }

    /**
     * Opens LoginActivity through the host activity; the cast throws ClassCastException if the
     * fragment is attached to any activity other than MainActivity.
     */
    private void toLogin() {
        ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), LoginActivity.class));
    }


    /**
     * Reads the stored user afresh on each call instead of caching it, so a tap right after
     * logging in or out sees the current state.
     */
    private boolean isNotLogin() {
        User user = SpManager.getUser(getContext());
        if (user == null) {
            return true;
        }
        return false;
    }

    /**
     * 点击事件监听
     */
    @Override
    protected void setClickListener() {

        //编辑个人资料
        mPersonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same guard appears in every listener below except settings: a logged-out tap
                // opens login and returns before the target screen is started.
                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), PersonInfoActivity.class));
            }
        });

        //查看我的订单
        mOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), OrderActivity.class));
            }
        });
        //求助商品
        mHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), UserHelpGoodsActivity.class));
            }
        });
        //收藏商品
        mGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), CollectGoodsActivity.class));
            }
        });
        //我的收益
        mSevenIncomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), IncomeActivity.class));
            }
        });
        //我的钱包
        mWalletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), WalletActivity.class));
            }
        });


        //我的梦想
        mMyDreamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), MyDreamActivity.class));
            }
        });
        //参与的梦想
        mMyJoinDreamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), MyJoinDreamActivity.class));
            }
        });
        //梦想商品
        mDreamGoodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNotLogin()) {
                    toLogin();
                    return;
                }

                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), MyDreamGoodsActivity.class));
            }
        });


        //设置，无需登录
        mSetupLayout.setOnClickListener(new View.OnClickListener() {
            // Settings opens whether or not a user is stored.
            @Override
            public void onClick(View v) {
                ((MainActivity) getContext()).gotoActivity(new Intent(getContext(), AbortActivity.class));
            }
        });
    }


    /**
     * Fetches the collected goods count and the dream goods count for userId. The request runs on
     * the io scheduler, and results come back on the main thread because onNext writes to views.
     * onError only tells the user, so on failure the labels keep whatever they showed before.
     */
    private void getCollectNum() {
        Map<String, Object> map = new HashMap<>();
        // userId is whatever the last logged-in onResume stored; before any such call it is the
        // int default 0.
        map.put("userId", userId);
        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), GoodsService.class)
                .collectNumber(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<CollectNumber>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<CollectNumber> result) {

                        // Any code other than HTTP_SUCCESS is dropped without a toast, so the two
                        // labels keep their previous values.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            CollectNumber collect = result.getData();
                            // Concatenating with a string passes text to setText; if the count is
                            // an int, passing it bare would select the setText overload that
                            // treats the number as a string resource id.
                            mTvGoodsCount.setText("" + collect.getGoodsCount());
                            mTvDreamGoodsCount.setText("" + collect.getDreamGoodsCount());
                        }
                    }
                });
        // The subscription is kept in mRxManager, together with those of the other two requests,
        // instead of being discarded.
        mRxManager.add(subscription);

    }


    /**
     * Fetches the counts of the user's own dreams, joined dreams and help goods. Unlike the other
     * two requests this one sets no schedulers here, so the thread that onNext runs on, and with
     * it the thread that writes the views, depends on the Observable that DreamFacade.myDreamCount
     * returns.
     */
    private void getDreamCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        Subscription subscription = DreamFacade.getInstance()
                .myDreamCount(getContext(), map)
                .subscribe(new Subscriber<HttpResult<MyDreamCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<MyDreamCount> result) {

                        // As with the other requests, a non-success code leaves the three labels
                        // unchanged and shows nothing to the user.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            MyDreamCount count = result.getData();
                            mTvMyDreamCount.setText("" + count.getMyDreamCount());
                            mTvMyJoinDreamCount.setText("" + count.getMyJoinCount());
                            mTvHelpCount.setText("" + count.getHelpGoodsCount());
                        }
                    }
                });
        mRxManager.add(subscription);

    }


    /**
     * Fetches the user's points and the incomes of yesterday, the last 7 and the last 30 days. As
     * with the counts, only code 0 updates the labels.
     */
    private void getIncome() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), UserService.class)
                .userSomeIncome(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<UserIncomeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<UserIncomeBean> result) {
                        // A non-success code leaves all four labels as they were; onError shows a
                        // toast but also leaves them untouched.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            UserIncomeBean income = result.getData();
                            // Income values go through DataUtils.cs before display, as the
                            // nickname does, while the counts above are shown through string
                            // concatenation.
                            mTvIntregate.setText(DataUtils.cs(income.getIntregrate()));
                            mTvYesterdayIncome.setText(DataUtils.cs(income.getYestodayMoney()));
                            mTvSevenIncome.setText(DataUtils.cs(income.getSevenMoney()));
                            mTvThirtyIncome.setText(DataUtils.cs(income.getThirtyMoney()));
                        }
                    }
                });
        mRxManager.add(subscription);
    }


    /**
     * Id of the user from the most recent logged-in onResume. It is written only there and read by
     * the three request methods when they build their parameter maps; the logged-out branch does
     * not clear it but simply starts no requests.
     */
    private int userId;


}
