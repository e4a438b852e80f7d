/*
 * Connects MainActivity's five bottom tabs and its content container to the view tree, then clears
 * them again. Each tab has a layout, an icon and a label. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any root it is given. Every lookup
 * happens in the constructor, in field order, so the first bad id stops the binding. unbind nulls
 * the stored target before the fields, so only the first call succeeds.
 */
package com.caldebex.app.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound. unbind sets it to null, and that is how a repeat call is
   * detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The search starts at the decor view, so the activity's content must already be set, or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or of another type: show_main_lay must hold the five
    // tabs (layout, icon, label) and the content container.
    target.mIvIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'mIvIndex'", ImageView.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mIndexLayout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'mIndexLayout'", LinearLayout.class);
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'mCategoryLayout'", LinearLayout.class);
    target.mIvTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'mIvTask'", ImageView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
    target.mTaskLayout = Utils.findRequiredViewAsType(source, R.id.task_layout, "field 'mTaskLayout'", LinearLayout.class);
    target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    target.mTvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'mTvShow'", TextView.class);
    target.mShowLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'mShowLayout'", LinearLayout.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    target.mMineLayout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mMineLayout'", LinearLayout.class);
    // The container that the tabs' pages are placed into.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds null here and stops with an exception instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    // Each view reference is dropped, so the activity no longer holds the old view tree after
    // unbinding.
    target.mIvIndex = null;
    target.mTvIndex = null;
    target.mIndexLayout = null;
    target.mIvCategory = null;
    target.mTvCategory = null;
    target.mCategoryLayout = null;
    target.mIvTask = null;
    target.mTvTask = null;
    target.mTaskLayout = null;
    target.mIvShow = null;
    target.mTvShow = null;
    target.mShowLayout = null;
    target.mIvMine = null;
    target.mTvMine = null;
    target.mMineLayout = null;
    target.mContent = null;
  }
}
