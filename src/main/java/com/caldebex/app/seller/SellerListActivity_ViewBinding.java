/*
 * Wires the thirteen annotated view fields of SellerListActivity to views found by id in a source
 * view, and clears them again. The one-argument constructor searches the window's decor view, so
 * the activity's layout must already be in place. Each lookup fails with an error naming the
 * quoted field when its id is absent or the view is of another type. unbind() nulls every field it
 * set and throws IllegalStateException if it is called again.
 */
package com.caldebex.app.seller;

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

public class SellerListActivity_ViewBinding implements Unbinder {
  private SellerListActivity target;

  @UiThread
  public SellerListActivity_ViewBinding(SellerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerListActivity_ViewBinding(SellerListActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mEtSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'mEtSearchName'", EditText.class);
    target.mCartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'mCartLayout'", LinearLayout.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    // The three indicator fields are declared as plain View, so findRequiredView binds them
    // without a type check.
    target.mIvDefault = Utils.findRequiredView(source, R.id.iv_dafault, "field 'mIvDefault'");
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'mDefaultLayout'", LinearLayout.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mIvSales = Utils.findRequiredView(source, R.id.iv_sales, "field 'mIvSales'");
    target.mSalesLayout = Utils.findRequiredViewAsType(source, R.id.sales_layout, "field 'mSalesLayout'", LinearLayout.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mIvPraise = Utils.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mPraiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'mPraiseLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind() fails at the check above instead
    // of nulling the fields twice.
    this.target = null;

    target.mBackLayout = null;
    target.mEtSearchName = null;
    target.mCartLayout = null;
    target.mTvDefault = null;
    target.mIvDefault = null;
    target.mDefaultLayout = null;
    target.mTvSales = null;
    target.mIvSales = null;
    target.mSalesLayout = null;
    target.mTvPraise = null;
    target.mIvPraise = null;
    target.mPraiseLayout = null;
    target.mRecyclerView = null;
  }
}
