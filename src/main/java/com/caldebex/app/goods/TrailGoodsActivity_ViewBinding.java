/*
 * Puts the try-out screen's back layout, title, operation text and layout, and pull-to-refresh
 * list into TrailGoodsActivity's fields. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches the given root. unbind drops the target, nulls the five
 * fields, and rejects a second call with an IllegalStateException.
 */
package com.caldebex.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.caldebex.R;

public class TrailGoodsActivity_ViewBinding implements Unbinder {
  private TrailGoodsActivity target;

  @UiThread
  public TrailGoodsActivity_ViewBinding(TrailGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrailGoodsActivity_ViewBinding(TrailGoodsActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    // The list is looked up as a PullToRefreshRecyclerView, so the view with this id in
    // activity_try_goods must be of that class. Otherwise binding throws an exception naming
    // mRecyclerview.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerview = null;
  }
}
