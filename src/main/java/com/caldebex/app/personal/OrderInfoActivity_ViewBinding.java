/*
 * Binds OrderInfoActivity's title bar, the order text fields and the item list from a root view
 * into the activity's fields, and clears them in unbind. The single-argument constructor searches
 * the window's decor view, so the activity's content view must be set before it runs. Every lookup
 * is required: a missing id or a wrong view type throws at bind time. These are the same fields
 * that OrderInfoActivity's response callback writes into, so after unbind those fields hold null.
 */
package com.caldebex.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null so that a repeated unbind can be detected.
   */
  private OrderInfoActivity target;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    // Kept so that unbind can later reach the same activity's fields.
    this.target = target;

    // The fifteen lookups cover the title-bar views, the order text fields and the RecyclerView;
    // the text fields here are written by the activity's onNext.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Typed as RecyclerView, so the layout's recyclerview id must be that class or a subclass.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvPayNo = Utils.findRequiredViewAsType(source, R.id.tv_pay_no, "field 'mTvPayNo'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvExpressInfo = Utils.findRequiredViewAsType(source, R.id.tv_express_info, "field 'mTvExpressInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity even if nulling a
    // field were to fail.
    this.target = null;

    // All fifteen fields are nulled, releasing the activity's references to its views.
    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mTvOrderStatus = null;
    target.mTvUsername = null;
    target.mTvAddress = null;
    target.mRecyclerView = null;
    target.mTvGoodsPrice = null;
    target.mTvPayMoney = null;
    target.mTvOrderNo = null;
    target.mTvPayNo = null;
    target.mTvCreateTime = null;
    target.mTvPayTime = null;
    target.mTvExpressInfo = null;
  }
}
