/*
 * Phone-and-password sign-in screen. The login button reads both fields, stops with a toast if
 * either is empty, and packs them into a map for login. login calls the user API's loginByPhone,
 * does the request on an IO thread and handles the reply on the main thread. A success code stores
 * the returned user through SpManager and closes the screen, and any other code shows the server's
 * message. The subscription is added to mRxManager alongside the screen's other subscriptions.
 */
package com.caldebex.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.User;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.UserService;
import com.caldebex.util.DataUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 手机号密码登录. On success the user is saved through SpManager and the caller is shown again.
 */
public class LoginActivity extends BaseActivity {

    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
    }

    @Override
    protected void setClickListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's back area behaves the same as the system back key.
                onBackPressed();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stops here with a toast, and no request is sent.
                String phone = mEtPhone.getText().toString();
                String password = mEtPassword.getText().toString();
                if (DataUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (DataUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                // The keys "phone" and "password" are the parameter names passed to loginByPhone.
                Map<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                params.put("password", password);
                login(params);
            }
        });
    }

    private void login(Map<String, Object> params) {
        // subscribeOn moves the network call off the UI thread. observeOn brings every callback
        // back to it, so the dialog, toast and finish all run there.
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class)
                .loginByPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<User>>() {
                    @Override
                    public void onStart() {
                        // In this RxJava form onStart runs on the subscribing thread, here the UI
                        // thread, before the request is sent.
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only hides the dialog. No message is shown
                        // and the form stays open for another try.
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<User> result) {
                        // Success is judged by the code in the body, not by the transport. A reply
                        // that arrives normally can still carry a failure code and message.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // The user is saved before finish, so the screen shown next can
                            // already read it from SpManager.
                            SpManager.saveUser(getContext(), result.getData());
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
        mRxManager.add(subscription);
    }
}
