/*
 * Looks up the order-confirmation screen's views by id and stores them in ComfireOrderActivity's
 * fields, then clears them on unbind. The views cover the header, the chosen address with its
 * no-address hint, the goods list, the payment method and amount, and the pay button. The
 * one-argument constructor searches the window's decor view, so the activity's content must be set
 * first. Lookups run in field order, and the first failure stops the rest.
 */
package com.caldebex.app.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class ComfireOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards means the bindings are cleared.
   */
  private ComfireOrderActivity target;

  @UiThread
  public ComfireOrderActivity_ViewBinding(ComfireOrderActivity target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfireOrderActivity_ViewBinding(ComfireOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws here, so all fourteen
    // ids must exist in activity_submit_order.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // This is the only field typed RelativeLayout, so the view under choose_address_layout must be
    // that type or the cast check fails.
    target.mChooseAddressLayout = Utils.findRequiredViewAsType(source, R.id.choose_address_layout, "field 'mChooseAddressLayout'", RelativeLayout.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mAddressLayout'", LinearLayout.class);
    target.mTvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_adress, "field 'mTvNoAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    // Typed Button, not TextView. A different widget under btn_pay makes this lookup throw.
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mChoosePayLayout = Utils.findRequiredViewAsType(source, R.id.choose_pay_layout, "field 'mChoosePayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComfireOrderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, releasing the activity's hold on the old views.
    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvUsername = null;
    target.mTvAddress = null;
    target.mChooseAddressLayout = null;
    target.mAddressLayout = null;
    target.mTvNoAddress = null;
    target.mRecyclerView = null;
    target.mTvPayName = null;
    target.mTvPayMoney = null;
    target.mBtnPay = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mChoosePayLayout = null;
  }
}
