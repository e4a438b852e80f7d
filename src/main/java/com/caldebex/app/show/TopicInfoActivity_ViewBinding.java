/*
 * Fills the four @BindView fields of TopicInfoActivity with views looked up by id, and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view, and the other
 * searches any root it is given. findRequiredViewAsType throws if an id is missing or has the
 * wrong type.
 */
package com.caldebex.app.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.caldebex.R;

public class TopicInfoActivity_ViewBinding implements Unbinder {
  private TopicInfoActivity target;

  @UiThread
  public TopicInfoActivity_ViewBinding(TopicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicInfoActivity_ViewBinding(TopicInfoActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvJoinTopic = Utils.findRequiredViewAsType(source, R.id.tv_join_topic, "field 'mTvJoinTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicInfoActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mRecyclerView = null;
    target.mTvShare = null;
    target.mTvJoinTopic = null;
  }
}
