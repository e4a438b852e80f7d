/*
 * Binds the views of a UserHelpGoodsActivity to its fields and clears them again. The one-argument
 * constructor searches the activity window's decor view and passes it to the two-argument
 * constructor. That constructor looks up each id in the given view, casts the view to the field's
 * type and assigns it. unbind later nulls those same fields and can succeed only once.
 */
package com.caldebex.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.caldebex.R;

public class UserHelpGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the binding as already cleared.
   */
  private UserHelpGoodsActivity target;

  @UiThread
  public UserHelpGoodsActivity_ViewBinding(UserHelpGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHelpGoodsActivity_ViewBinding(UserHelpGoodsActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, and the quoted
    // field description appears in the error.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHelpGoodsActivity target = this.target;
    // A second unbind call finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerView = null;
  }
}
