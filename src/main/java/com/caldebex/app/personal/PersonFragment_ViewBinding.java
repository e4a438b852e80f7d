/*
 * Connects the personal-center fragment's view fields to the views in its inflated layout and
 * clears them again. The constructor looks up each id in the given root view, checks the view's
 * type and stores it in the matching fragment field. unbind then sets the same fields back to null
 * and drops the fragment reference. A binding can therefore be released only once, and the
 * fragment must not use its view fields after that.
 */
package com.caldebex.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;
import com.caldebex.widget.CircleImageView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private PersonFragment target;

  /**
   * Must run on the UI thread after the layout has been inflated into source, since every id is
   * searched for in that view tree.
   */
  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source, or the view found is not of the
    // given class, the helper throws IllegalStateException with a message built from the field
    // description string. Removing or retyping any of these ids in the layout therefore makes
    // binding fail at once.
    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mIvUserHeader'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mPersonLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'mPersonLayout'", LinearLayout.class);
    target.mTvHelpCount = Utils.findRequiredViewAsType(source, R.id.tv_help_count, "field 'mTvHelpCount'", TextView.class);
    target.mHelpLayout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'mHelpLayout'", LinearLayout.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'mGoodsLayout'", LinearLayout.class);
    target.mWalletLayout = Utils.findRequiredViewAsType(source, R.id.wallet_layout, "field 'mWalletLayout'", LinearLayout.class);
    target.mTvIntregate = Utils.findRequiredViewAsType(source, R.id.tv_intregate, "field 'mTvIntregate'", TextView.class);
    target.mIntregateLayout = Utils.findRequiredViewAsType(source, R.id.intregate_layout, "field 'mIntregateLayout'", LinearLayout.class);
    target.mTvSevenIncome = Utils.findRequiredViewAsType(source, R.id.tv_serven_income, "field 'mTvSevenIncome'", TextView.class);
    target.mSevenIncomeLayout = Utils.findRequiredViewAsType(source, R.id.serven_income_layout, "field 'mSevenIncomeLayout'", LinearLayout.class);
    target.mTvThirtyIncome = Utils.findRequiredViewAsType(source, R.id.tv_thirty_income, "field 'mTvThirtyIncome'", TextView.class);
    target.mThirtyIncomeLayout = Utils.findRequiredViewAsType(source, R.id.thirty_income_layout, "field 'mThirtyIncomeLayout'", LinearLayout.class);
    target.mTvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_income, "field 'mTvYesterdayIncome'", TextView.class);
    target.mAllIncomeLayout = Utils.findRequiredViewAsType(source, R.id.all_income_layout, "field 'mAllIncomeLayout'", LinearLayout.class);
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'mOrderLayout'", LinearLayout.class);
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", LinearLayout.class);
    target.mDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'mDeliveryLayout'", LinearLayout.class);
    target.mTakeLayout = Utils.findRequiredViewAsType(source, R.id.take_layout, "field 'mTakeLayout'", LinearLayout.class);
    target.mPraiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'mPraiseLayout'", LinearLayout.class);
    target.mOverLayout = Utils.findRequiredViewAsType(source, R.id.over_layout, "field 'mOverLayout'", LinearLayout.class);
    target.mNicknameLayout = Utils.findRequiredViewAsType(source, R.id.nickname_layout, "field 'mNicknameLayout'", LinearLayout.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", LinearLayout.class);
    target.mTaskLayout = Utils.findRequiredViewAsType(source, R.id.task_layout, "field 'mTaskLayout'", LinearLayout.class);
    target.mTvMyDreamCount = Utils.findRequiredViewAsType(source, R.id.tv_my_dream_count, "field 'mTvMyDreamCount'", TextView.class);
    target.mMyDreamLayout = Utils.findRequiredViewAsType(source, R.id.my_dream_layout, "field 'mMyDreamLayout'", LinearLayout.class);
    target.mTvMyJoinDreamCount = Utils.findRequiredViewAsType(source, R.id.tv_my_join_dream_count, "field 'mTvMyJoinDreamCount'", TextView.class);
    target.mMyJoinDreamLayout = Utils.findRequiredViewAsType(source, R.id.my_join_dream_layout, "field 'mMyJoinDreamLayout'", LinearLayout.class);
    target.mTvDreamGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_dream_goods_count, "field 'mTvDreamGoodsCount'", TextView.class);
    target.mDreamGoodsLayout = Utils.findRequiredViewAsType(source, R.id.dream_goods_layout, "field 'mDreamGoodsLayout'", LinearLayout.class);
    target.mSetupLayout = Utils.findRequiredViewAsType(source, R.id.setup_layout, "field 'mSetupLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and then every field assigned in the constructor is reset in
    // the same order.
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code, including
    // callbacks that arrive later, must not touch them once unbind has run.
    target.mIvUserHeader = null;
    target.mTvNickname = null;
    target.mPersonLayout = null;
    target.mTvHelpCount = null;
    target.mHelpLayout = null;
    target.mTvGoodsCount = null;
    target.mGoodsLayout = null;
    target.mWalletLayout = null;
    target.mTvIntregate = null;
    target.mIntregateLayout = null;
    target.mTvSevenIncome = null;
    target.mSevenIncomeLayout = null;
    target.mTvThirtyIncome = null;
    target.mThirtyIncomeLayout = null;
    target.mTvYesterdayIncome = null;
    target.mAllIncomeLayout = null;
    target.mOrderLayout = null;
    target.mPayLayout = null;
    target.mDeliveryLayout = null;
    target.mTakeLayout = null;
    target.mPraiseLayout = null;
    target.mOverLayout = null;
    target.mNicknameLayout = null;
    target.mLoginLayout = null;
    target.mTaskLayout = null;
    target.mTvMyDreamCount = null;
    target.mMyDreamLayout = null;
    target.mTvMyJoinDreamCount = null;
    target.mMyJoinDreamLayout = null;
    target.mTvDreamGoodsCount = null;
    target.mDreamGoodsLayout = null;
    target.mSetupLayout = null;
  }
}
