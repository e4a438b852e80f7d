/*
 * Binds the goods-detail screen's views into GoodsInfoActivity's fields with ButterKnife's lookup
 * helpers. The constructor finds each view by id under a root view, casts it to its field's type
 * and assigns it to the activity. unbind then sets each of those fields back to null and lets go
 * of the activity. A binding is meant to be used once: build it after the layout is inflated and
 * unbind it when the views go away. A second unbind throws.
 */
package com.caldebex.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;
import com.caldebex.widget.banner.Banner;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value here means the bindings have
   * already been cleared.
   */
  private GoodsInfoActivity target;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view, or a view of another class, makes ButterKnife throw, and the quoted field name appears
    // in the message.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mCollectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'mCollectLayout'", LinearLayout.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareLayout'", LinearLayout.class);
    target.mGoodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'mGoodsBanner'", Banner.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mGoodsInfoLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout, "field 'mGoodsInfoLayout'", LinearLayout.class);
    target.mSellerLayout = Utils.findRequiredViewAsType(source, R.id.seller_layout, "field 'mSellerLayout'", LinearLayout.class);
    target.mOppointLayout = Utils.findRequiredViewAsType(source, R.id.oppoint_layout, "field 'mOppointLayout'", LinearLayout.class);
    target.mCartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'mCartLayout'", LinearLayout.class);
    target.mBtnJoinCart = Utils.findRequiredViewAsType(source, R.id.btn_join_cart, "field 'mBtnJoinCart'", Button.class);
    target.mBtnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'mBtnOrder'", Button.class);
    target.chooseLayout = Utils.findRequiredViewAsType(source, R.id.choose_layout, "field 'chooseLayout'", LinearLayout.class);
    target.mTvChooseParams = Utils.findRequiredViewAsType(source, R.id.tv_choose_params, "field 'mTvChooseParams'", TextView.class);
    target.mDreamCartLayout = Utils.findRequiredViewAsType(source, R.id.dream_cart_layout, "field 'mDreamCartLayout'", LinearLayout.class);
    target.mTvShareLabel = Utils.findRequiredViewAsType(source, R.id.tv_share_label, "field 'mTvShareLabel'", TextView.class);
    target.mTryLabelLayout = Utils.findRequiredViewAsType(source, R.id.try_label_layout, "field 'mTryLabelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so this binding stops holding the activity even if
    // the nulling below is cut short.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree, so the fields must
    // not be read after unbind.
    target.mBackLayout = null;
    target.mCollectLayout = null;
    target.mTvCollect = null;
    target.mShareLayout = null;
    target.mGoodsBanner = null;
    target.mTvGoodsName = null;
    target.mTvPrice = null;
    target.mGoodsInfoLayout = null;
    target.mSellerLayout = null;
    target.mOppointLayout = null;
    target.mCartLayout = null;
    target.mBtnJoinCart = null;
    target.mBtnOrder = null;
    target.chooseLayout = null;
    target.mTvChooseParams = null;
    target.mDreamCartLayout = null;
    target.mTvShareLabel = null;
    target.mTryLabelLayout = null;
  }
}
