/*
 * Binds the activity's six view fields to views found by id, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and the other searches any given
 * root. unbind nulls the target first, so a second call throws.
 */
package com.caldebex.app.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.caldebex.R;

public class ShowTrendsInfoActivity_ViewBinding implements Unbinder {
  private ShowTrendsInfoActivity target;

  @UiThread
  public ShowTrendsInfoActivity_ViewBinding(ShowTrendsInfoActivity target) {
    // The decor view is the root of the whole window, so every view the activity inflated can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowTrendsInfoActivity_ViewBinding(ShowTrendsInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowTrendsInfoActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerView = null;
    target.mEtContent = null;
  }
}
