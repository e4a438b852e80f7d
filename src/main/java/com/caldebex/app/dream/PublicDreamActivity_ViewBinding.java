/*
 * Connects the @BindView fields of PublicDreamActivity to the views of its layout. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument one looks up each id in source and assigns the typed result. unbind later clears
 * those fields, so the activity stops holding its views.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class PublicDreamActivity_ViewBinding implements Unbinder {
  private PublicDreamActivity target;

  @UiThread
  public PublicDreamActivity_ViewBinding(PublicDreamActivity target) {
    // Searches the whole window, so this has to run after the activity's layout is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicDreamActivity_ViewBinding(PublicDreamActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that error message.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mPicRecycler = Utils.findRequiredViewAsType(source, R.id.pic_recycler, "field 'mPicRecycler'", RecyclerView.class);
    target.mChooseLayout = Utils.findRequiredViewAsType(source, R.id.choose_layout, "field 'mChooseLayout'", LinearLayout.class);
    target.mGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'mGoodsRecycler'", RecyclerView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    target.mTvDreamName = Utils.findRequiredViewAsType(source, R.id.tv_dream_name, "field 'mTvDreamName'", EditText.class);
    target.mIvDreamFace = Utils.findRequiredViewAsType(source, R.id.iv_dream_face, "field 'mIvDreamFace'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicDreamActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any use of them after
    // this point throws a NullPointerException.
    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mEtContent = null;
    target.mPicRecycler = null;
    target.mChooseLayout = null;
    target.mGoodsRecycler = null;
    target.mEtUsername = null;
    target.mEtPhone = null;
    target.mEtAddressDetail = null;
    target.mTvDreamName = null;
    target.mIvDreamFace = null;
    target.mTvNumber = null;
  }
}
