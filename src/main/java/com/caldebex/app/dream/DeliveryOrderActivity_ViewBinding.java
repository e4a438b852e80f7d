/*
 * Fills the seven @BindView fields of DeliveryOrderActivity from a view tree and sets them back to
 * null on unbind. Each lookup uses the field's resource id and fails, with the quoted field name
 * in its message, when the view is missing or has another type. The one-argument constructor
 * searches the activity window's decor view, so the layout must already be in the window when it
 * runs.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class DeliveryOrderActivity_ViewBinding implements Unbinder {
  private DeliveryOrderActivity target;

  @UiThread
  public DeliveryOrderActivity_ViewBinding(DeliveryOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryOrderActivity_ViewBinding(DeliveryOrderActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mExpressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'mExpressLayout'", LinearLayout.class);
    target.mEtExpressNo = Utils.findRequiredViewAsType(source, R.id.et_express_no, "field 'mEtExpressNo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryOrderActivity target = this.target;
    // The first unbind sets target to null before clearing the fields, so any second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mTvCompany = null;
    target.mExpressLayout = null;
    target.mEtExpressNo = null;
  }
}
