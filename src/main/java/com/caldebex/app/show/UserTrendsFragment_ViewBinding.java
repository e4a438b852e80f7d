/*
 * Connects the fragment's mRecyclerView to its layout while bound: the constructor assigns it from
 * source, and a single unbind call nulls it and forgets the target.
 */
package com.caldebex.app.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class UserTrendsFragment_ViewBinding implements Unbinder {
  private UserTrendsFragment target;

  @UiThread
  public UserTrendsFragment_ViewBinding(UserTrendsFragment target, View source) {
    this.target = target;

    // Fails at once when R.id.recyclerview is missing from source or is some other view type, and
    // the error names mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTrendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
