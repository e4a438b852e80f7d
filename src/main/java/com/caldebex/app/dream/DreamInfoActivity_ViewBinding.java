/*
 * Connects each view field of DreamInfoActivity to the view with the matching id, then clears
 * those fields on unbind. One constructor uses the activity's window decor view as the root and
 * delegates to the other, which looks up every view under the given source. unbind may be called
 * once; it drops the stored activity and sets each of the 24 fields back to null.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class DreamInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private DreamInfoActivity target;

  @UiThread
  public DreamInfoActivity_ViewBinding(DreamInfoActivity target) {
    // For an activity, the lookup root is its decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamInfoActivity_ViewBinding(DreamInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if no view has that id or the
    // view is not of the stated class, so a layout that is missing one of these ids fails here.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mIvUserHeader'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'mUserLayout'", LinearLayout.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mPicLayout'", LinearLayout.class);
    target.mIvDreamFace = Utils.findRequiredViewAsType(source, R.id.iv_dream_face, "field 'mIvDreamFace'", ImageView.class);
    target.mTvDreamStatus = Utils.findRequiredViewAsType(source, R.id.tv_dream_status, "field 'mTvDreamStatus'", TextView.class);
    target.mTvDreamName = Utils.findRequiredViewAsType(source, R.id.tv_dream_name, "field 'mTvDreamName'", TextView.class);
    target.mDreamProgress = Utils.findRequiredViewAsType(source, R.id.dream_progress, "field 'mDreamProgress'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'mTvPeopleCount'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvHelpTogether = Utils.findRequiredViewAsType(source, R.id.tv_help_together, "field 'mTvHelpTogether'", TextView.class);
    target.mTvMyHelp = Utils.findRequiredViewAsType(source, R.id.tv_my_help, "field 'mTvMyHelp'", TextView.class);
    target.publicLayout = Utils.findRequiredViewAsType(source, R.id.public_layout, "field 'publicLayout'", LinearLayout.class);
    target.mTvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'mTvPro'", TextView.class);
    target.mTvTrends = Utils.findRequiredViewAsType(source, R.id.tv_trends, "field 'mTvTrends'", TextView.class);
    target.mHelpLayout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'mHelpLayout'", LinearLayout.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be released even while the activity object remains.
    target.mBackLayout = null;
    target.mIvUserHeader = null;
    target.mTvUsername = null;
    target.mUserLayout = null;
    target.mTvAttention = null;
    target.mPicLayout = null;
    target.mIvDreamFace = null;
    target.mTvDreamStatus = null;
    target.mTvDreamName = null;
    target.mDreamProgress = null;
    target.mTvProgress = null;
    target.mTvTotalNum = null;
    target.mTvGoodsNum = null;
    target.mTvPeopleCount = null;
    target.mTvIntroduce = null;
    target.mRecyclerview = null;
    target.mTvHelpTogether = null;
    target.mTvMyHelp = null;
    target.publicLayout = null;
    target.mTvPro = null;
    target.mTvTrends = null;
    target.mHelpLayout = null;
    target.mTvComment = null;
    target.mCommentLayout = null;
  }
}
