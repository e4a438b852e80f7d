/*
 * Fills DreamFragment's annotated view fields by looking each id up under the given root view, and
 * clears them on unbind. Each lookup is required, so a missing id or a wrong view type makes
 * construction fail. unbind works only once.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.caldebex.R;

public class DreamFragment_ViewBinding implements Unbinder {
  private DreamFragment target;

  /**
   * Only a root-view constructor exists here, so the caller must supply the fragment's inflated
   * view as the root.
   */
  @UiThread
  public DreamFragment_ViewBinding(DreamFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
  }
}
