/*
 * Fills the five @BindView fields of DreamActivity, including the PullToRefreshRecyclerView, from
 * a view tree, and sets them back to null on unbind. A lookup fails, naming the field, when its
 * view is missing or has another type. Without an explicit root, the activity window's decor view
 * is searched.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.caldebex.R;

public class DreamActivity_ViewBinding implements Unbinder {
  private DreamActivity target;

  @UiThread
  public DreamActivity_ViewBinding(DreamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamActivity_ViewBinding(DreamActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
  }
}
