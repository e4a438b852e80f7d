/*
 * Fills DreamCommentActivity's annotated view fields by looking each id up under a root view, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type makes the lookup fail during construction. unbind works once; a second call throws.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.caldebex.R;

public class DreamCommentActivity_ViewBinding implements Unbinder {
  private DreamCommentActivity target;

  @UiThread
  public DreamCommentActivity_ViewBinding(DreamCommentActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamCommentActivity_ViewBinding(DreamCommentActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamCommentActivity target = this.target;
    // A second unbind is caught here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
  }
}
