/*
 * Shows the signed-in user's wallet balance. BaseActivity takes the layout from getLayoutResource,
 * and initView sets the title and the click handlers on the bound views. startRequest then calls
 * userWallet, which sends the stored user's id on an io thread and handles the reply on the main
 * thread. On a success code the reply's balance is written into mTvBalance.
 */
package com.caldebex.app.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.UserWallet;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.UserService;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.btn_withdraw)
    Button mBtnWithdraw;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的钱包");

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back row behaves like the system back key.
                onBackPressed();
            }
        });

        mBtnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected void startRequest() {
        // The only request this screen makes, so the balance stays at its layout text until this
        // reply arrives.
        userWallet();
    }

    /**
     * 查询用户钱包: shows the balance on code 0.
     */
    private void userWallet() {
        Map<String, Object> params = new HashMap<>();
        // The stored user is used without a null check, so if getUser returns null this line
        // throws NullPointerException before any request is sent.
        params.put("userId", SpManager.getUser(getContext()).getUserId());
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class)
                .userWallet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<UserWallet>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<UserWallet> result) {
                        // Replies with any other code are dropped without a message, and the
                        // balance text stays as it was.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // String concatenation turns the balance value into text whatever its
                            // declared type.
                            mTvBalance.setText("" + result.getData().getBalance());
                        }
                    }
                });
        // Passes the subscription to the inherited mRxManager instead of keeping it in a local
        // field.
        mRxManager.add(subscription);
    }
}
