/*
 * Binds OrderExpressActivity's five view fields to views looked up by id, and clears them again. A
 * constructor stores each found view in the activity's package-private fields. unbind nulls those
 * fields and the held target, so the activity no longer references the views.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class OrderExpressActivity_ViewBinding implements Unbinder {
  private OrderExpressActivity target;

  @UiThread
  public OrderExpressActivity_ViewBinding(OrderExpressActivity target) {
    // Uses the window's decor view as the lookup root, which requires setContentView to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderExpressActivity_ViewBinding(OrderExpressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The error names the quoted field.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind hits the null check above and throws
    // IllegalStateException.
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerview = null;
  }
}
