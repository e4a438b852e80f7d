/*
 * Butter Knife binding for DreamProActivity. The constructor finds the title-bar views and the
 * RecyclerView by id under the root and assigns them to the activity. unbind nulls them again.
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

public class DreamProActivity_ViewBinding implements Unbinder {
  private DreamProActivity target;

  @UiThread
  public DreamProActivity_ViewBinding(DreamProActivity target) {
    // The decor view is the search root, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamProActivity_ViewBinding(DreamProActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or has another type, naming the field in the message.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamProActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerview = null;
  }
}
