/*
 * Connects MyJoinDreamActivity's five view fields to views found by id, and later releases them. A
 * constructor reads each id from a source view and stores the result in the activity's
 * package-private fields. unbind sets those fields and the target back to null.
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

public class MyJoinDreamActivity_ViewBinding implements Unbinder {
  private MyJoinDreamActivity target;

  @UiThread
  public MyJoinDreamActivity_ViewBinding(MyJoinDreamActivity target) {
    // The decor view of the window is the lookup root, so the content view must be set before this
    // call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJoinDreamActivity_ViewBinding(MyJoinDreamActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted field name identifies
    // the field in the error.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJoinDreamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail the check above with
    // IllegalStateException.
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerView = null;
  }
}
