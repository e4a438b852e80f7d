/*
 * Connects CollectGoodsActivity's five bound fields to views found by id under a source view,
 * casting each one to the field's type; ButterKnife's required lookup throws when a view is absent
 * or of another type. The single-argument constructor searches the window's decor view, so the
 * content layout must already be inflated. unbind clears the five fields and the stored target.
 */
package com.caldebex.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class CollectGoodsActivity_ViewBinding implements Unbinder {
  private CollectGoodsActivity target;

  @UiThread
  public CollectGoodsActivity_ViewBinding(CollectGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectGoodsActivity_ViewBinding(CollectGoodsActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectGoodsActivity target = this.target;
    // Only one unbind is allowed per binding; the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerView = null;
  }
}
