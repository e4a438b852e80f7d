/*
 * Butter Knife view binding for HelpGoodsActivity. It finds the title bar views, the three goods
 * EditTexts and the goods image by id under a root view and assigns them to the activity's fields.
 * unbind() nulls those fields and the held activity. The findRequiredViewAsType lookups throw if a
 * view is absent or of another type, so the layout and the field types must stay in step.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class HelpGoodsActivity_ViewBinding implements Unbinder {
  private HelpGoodsActivity target;

  @UiThread
  public HelpGoodsActivity_ViewBinding(HelpGoodsActivity target) {
    // Searches the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpGoodsActivity_ViewBinding(HelpGoodsActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", EditText.class);
    target.mTvSkuParam = Utils.findRequiredViewAsType(source, R.id.tv_sku_param, "field 'mTvSkuParam'", EditText.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", EditText.class);
    target.mIvGoodsFace = Utils.findRequiredViewAsType(source, R.id.iv_goods_face, "field 'mIvGoodsFace'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpGoodsActivity target = this.target;
    // Unbinding twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mTvGoodsName = null;
    target.mTvSkuParam = null;
    target.mTvGoodsNum = null;
    target.mIvGoodsFace = null;
  }
}
