/*
 * Butter Knife view binding for DreamTrendsActivity. The constructor looks up the back button, the
 * title, the action text, the action layout and the list by id under a root view and writes them
 * into the activity's fields. unbind() clears those fields again and can run only once.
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

public class DreamTrendsActivity_ViewBinding implements Unbinder {
  private DreamTrendsActivity target;

  @UiThread
  public DreamTrendsActivity_ViewBinding(DreamTrendsActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamTrendsActivity_ViewBinding(DreamTrendsActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamTrendsActivity target = this.target;
    // A second unbind() finds target null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerview = null;
  }
}
