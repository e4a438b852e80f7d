/*
 * Screen where the stored user changes their username. Tapping the top-right action reads the text
 * field, rejects empty input with a toast, and otherwise sends the user id and new name to the
 * user service. On the success code the new name is written into the locally stored user and the
 * screen closes; a network error shows 修改失败 ("change failed"). The overridden hooks supply
 * BaseActivity with the layout, the title texts and the two click listeners.
 */
package com.caldebex.app.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.User;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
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
 * desc  	修改用户名
 */
public class EditUsernameActivity extends BaseActivity {

  @BindView(R.id.back_layout)
  LinearLayout mBackLayout;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_opera)
  TextView mTvOpera;
  @BindView(R.id.opera_layout)
  LinearLayout mOperaLayout;

  @BindView(R.id.et_username)
  EditText mEtUsername;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_edit_username;
  }

  @Override
  protected void initView() {
    // Reuses the shared title bar: the title reads 修改用户名 ("change username") and the action slot
    // is labelled 完成 ("done").
    mTvTitle.setText("修改用户名");
    mTvOpera.setText("完成");
  }

  @Override
  protected void setClickListener() {
    mOperaLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String username = mEtUsername.getText().toString();
        // DataUtils.isEmpty decides what counts as empty; in that case a prompt is shown and no
        // request is sent.
        if (DataUtils.isEmpty(username)) {
          showToast("请输入用户名");
          return;
        }
        updateUser(username);
      }
    });

    mBackLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

  }

  /**
   * Sends the change and copies it into the stored user only when the server answers with the
   * success code.
   */
  private void updateUser(final String username) {
    // The stored user is read once, before the request, and reused in onNext. The saved copy
    // therefore keeps the other fields as they were at this moment, with only username replaced.
    final User user = SpManager.getUser(getContext());
    Map<String, Object> params = new HashMap<>();
    params.put("userId", user.getUserId());
    params.put("username", username);
    Subscription subscription = RetrofitUtils.getInstance()
        .getApi(getContext(), UserService.class)
        .updateUser(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResult>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            showToast("修改失败");
          }

          @Override
          public void onNext(BaseResult result) {
            // Any other code leaves the stored user unchanged and the screen open, with no
            // message.
            if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
              user.setUsername(username);
              SpManager.saveUser(getContext(), user);
              onBackPressed();
            }
          }
        });
    // Handed to the inherited mRxManager together with the screen's other subscriptions.
    mRxManager.add(subscription);
  }

}
