/*
 * Connects each @BindView field of PersonInfoActivity to the view carrying its id, and clears them
 * all again on unbind. The one-argument constructor searches from the activity window's decor
 * view, while the two-argument one takes any root view. Binding has to happen before initView,
 * setClickListener or onResume touch those fields, and unbind may run only once.
 */
package com.caldebex.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;
import com.caldebex.widget.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here marks the bindings as already cleared.
   */
  private PersonInfoActivity target;

  /**
   * Uses the decor view as the search root, so any view in the activity's content can be found.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name appears in that error message.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mIvUserHeader'", CircleImageView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", LinearLayout.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mNicknameLayout = Utils.findRequiredViewAsType(source, R.id.nickname_layout, "field 'mNicknameLayout'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mSexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'mSexLayout'", LinearLayout.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mHeightLayout = Utils.findRequiredViewAsType(source, R.id.height_layout, "field 'mHeightLayout'", LinearLayout.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mWeightLayout = Utils.findRequiredViewAsType(source, R.id.weight_layout, "field 'mWeightLayout'", LinearLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'mBirthdayLayout'", LinearLayout.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mAddressLayout'", LinearLayout.class);
    target.mBtnQuit = Utils.findRequiredViewAsType(source, R.id.btn_quit, "field 'mBtnQuit'", Button.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'mWechatLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second call finds target null and throws, which is why target is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the activity is null, so no code may touch them once unbind
    // has run.
    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mIvUserHeader = null;
    target.mHeadLayout = null;
    target.mTvNickname = null;
    target.mNicknameLayout = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mSexLayout = null;
    target.mTvHeight = null;
    target.mHeightLayout = null;
    target.mTvWeight = null;
    target.mWeightLayout = null;
    target.mTvBirthday = null;
    target.mBirthdayLayout = null;
    target.mAddressLayout = null;
    target.mBtnQuit = null;
    target.mTvWechat = null;
    target.mWechatLayout = null;
  }
}
