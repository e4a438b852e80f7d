/*
 * Binds the goods-list screen's views into GoodsListActivity's fields with ButterKnife. The
 * constructor finds each view by id under a root view and assigns it to its field. unbind nulls
 * the same fields and drops the activity, so it can be called only once.
 */
package com.caldebex.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.caldebex.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private GoodsListActivity target;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong class, makes ButterKnife throw with the quoted field
    // name.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'mCartLayout'", LinearLayout.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    // The tab indicators are plain View fields, so they are found without a type cast; the id
    // iv_dafault is used as it is spelled in the resources.
    target.mIvDefault = Utils.findRequiredView(source, R.id.iv_dafault, "field 'mIvDefault'");
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'mDefaultLayout'", LinearLayout.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mIvSales = Utils.findRequiredView(source, R.id.iv_sales, "field 'mIvSales'");
    target.mSalesLayout = Utils.findRequiredViewAsType(source, R.id.sales_layout, "field 'mSalesLayout'", LinearLayout.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mIvPraise = Utils.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mPraiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'mPraiseLayout'", LinearLayout.class);
    // The pull-to-refresh list is cast to the library's own class, which the activity uses for its
    // refresh and load-more callbacks.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null and must not be used.
    target.mBackLayout = null;
    target.mTvTitle = null;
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
