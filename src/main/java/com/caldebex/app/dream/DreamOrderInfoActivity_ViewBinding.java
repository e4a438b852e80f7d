/*
 * Butter Knife view binding for DreamOrderInfoActivity. The constructor looks up each @BindView id
 * under a root view, checks its type and assigns it to the matching activity field. unbind clears
 * those same fields and the stored target, so the activity stops holding its views. The activity's
 * methods rely on these fields, so binding must finish before they touch any view.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class DreamOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private DreamOrderInfoActivity target;

  @UiThread
  public DreamOrderInfoActivity_ViewBinding(DreamOrderInfoActivity target) {
    // With only an activity given, its window's decor view is the search root, so any id in the
    // activity's content hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamOrderInfoActivity_ViewBinding(DreamOrderInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field description goes into that error message, so a layout missing one of these
    // ids fails here rather than later with a null field.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mIvUserHeader'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mIvGoodsFace = Utils.findRequiredViewAsType(source, R.id.iv_goods_face, "field 'mIvGoodsFace'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsFormat = Utils.findRequiredViewAsType(source, R.id.tv_goods_format, "field 'mTvGoodsFormat'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'mGoodsLayout'", LinearLayout.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'mTvDeliveryTime'", TextView.class);
    target.mTvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'mTvTakeTime'", TextView.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    target.mTvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'mTvExpressNo'", TextView.class);
    target.mBtnDelivery = Utils.findRequiredViewAsType(source, R.id.btn_delivery, "field 'mBtnDelivery'", Button.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mExpressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'mExpressLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamOrderInfoActivity target = this.target;
    // Clearing the target before the fields makes a second unbind hit this check and throw instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same set, so no view reference
    // survives on the activity.
    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mTvContact = null;
    target.mTvAddress = null;
    target.mIvUserHeader = null;
    target.mTvUsername = null;
    target.mIvGoodsFace = null;
    target.mTvGoodsName = null;
    target.mTvGoodsFormat = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsNum = null;
    target.mGoodsLayout = null;
    target.mTvCreateTime = null;
    target.mTvDeliveryTime = null;
    target.mTvTakeTime = null;
    target.mTvExpressCompany = null;
    target.mTvExpressNo = null;
    target.mBtnDelivery = null;
    target.mTvStatus = null;
    target.mExpressLayout = null;
  }
}
