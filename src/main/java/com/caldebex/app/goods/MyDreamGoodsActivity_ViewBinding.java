/*
 * Puts the views of MyDreamGoodsActivity's layout into that activity's fields, and clears them
 * later. The two-argument constructor looks up each view by id under a given root view and assigns
 * it with its expected type. The one-argument form uses the activity window's decor view as that
 * root. unbind may run only once per binding, and afterwards every bound field is null.
 */
package com.caldebex.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class MyDreamGoodsActivity_ViewBinding implements Unbinder {
  private MyDreamGoodsActivity target;

  @UiThread
  public MyDreamGoodsActivity_ViewBinding(MyDreamGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDreamGoodsActivity_ViewBinding(MyDreamGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing under
    // source or the view has another type, so removing one of these ids from the layout breaks the
    // activity as soon as it is bound.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDreamGoodsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerview = null;
    target.mEmptyLayout = null;
  }
}
