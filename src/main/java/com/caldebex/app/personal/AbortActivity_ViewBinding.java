/*
 * Assigns AbortActivity's six view fields from a root view and clears them again in unbind. The
 * one-argument constructor uses the activity window's decor view as that root.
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

public class AbortActivity_ViewBinding implements Unbinder {
  private AbortActivity target;

  @UiThread
  public AbortActivity_ViewBinding(AbortActivity target) {
    // Delegates so both constructors share one lookup path.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbortActivity_ViewBinding(AbortActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id, or a view of another class, makes Utils
    // throw with a message naming the field.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mAboutLayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'mAboutLayout'", LinearLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbortActivity target = this.target;
    // unbind works once. The target is nulled before its fields, so a second call throws here
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them throws
    // NullPointerException.
    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mAboutLayout = null;
    target.mTvVersion = null;
  }
}
