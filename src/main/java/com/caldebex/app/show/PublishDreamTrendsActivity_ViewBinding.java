/*
 * Wires the six view fields of PublishDreamTrendsActivity to views found under one source view,
 * and clears them again on unbind. Every field is looked up at construction, so the layout must
 * already be inflated into that source; unbind() nulls exactly the fields the constructor set.
 */
package com.caldebex.app.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

/**
 * Binds the six views of PublishDreamTrendsActivity by id. Each one is required and must match
 * the field's type.
 */
public class PublishDreamTrendsActivity_ViewBinding implements Unbinder {
  private PublishDreamTrendsActivity target;

  @UiThread
  public PublishDreamTrendsActivity_ViewBinding(PublishDreamTrendsActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDreamTrendsActivity_ViewBinding(PublishDreamTrendsActivity target, View source) {
    // Kept only so unbind() knows which activity to clear and whether it already ran.
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDreamTrendsActivity target = this.target;
    // A second unbind() fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity keeps no references to its views after
    // unbinding.
    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
  }
}
