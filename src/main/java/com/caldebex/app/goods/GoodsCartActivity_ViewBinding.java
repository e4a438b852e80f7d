/*
 * Binds the cart screen's seven view fields to views found by id and clears them again on unbind.
 * Each lookup uses ButterKnife's findRequiredViewAsType, which fails if a view is missing or has
 * another type, so the layout must hold all seven ids.
 */
package com.caldebex.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class GoodsCartActivity_ViewBinding implements Unbinder {
  private GoodsCartActivity target;

  @UiThread
  public GoodsCartActivity_ViewBinding(GoodsCartActivity target) {
    // With no source given, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCartActivity_ViewBinding(GoodsCartActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mBtnSeller = Utils.findRequiredViewAsType(source, R.id.btn_seller, "field 'mBtnSeller'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCartActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds the views after unbind.
    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mRecyclerView = null;
    target.mTvTotalPrice = null;
    target.mBtnSeller = null;
  }
}
