/*
 * Wires SellerInfoActivity's back, search and cart layouts and its RecyclerView to views found by
 * id, and clears them again. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be in place. Each lookup fails with an error naming the quoted
 * field when its id is missing or the view is of another type. unbind() nulls the fields and
 * throws IllegalStateException on a second call.
 */
package com.caldebex.app.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class SellerInfoActivity_ViewBinding implements Unbinder {
  private SellerInfoActivity target;

  @UiThread
  public SellerInfoActivity_ViewBinding(SellerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerInfoActivity_ViewBinding(SellerInfoActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mCartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'mCartLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated unbind() stops at the check above.
    this.target = null;

    target.mBackLayout = null;
    target.mSearchLayout = null;
    target.mCartLayout = null;
    target.mRecyclerView = null;
  }
}
