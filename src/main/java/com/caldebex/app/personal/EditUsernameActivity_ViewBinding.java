/*
 * Binds EditUsernameActivity's title-bar widgets and username field from a root view into the
 * activity's fields, and clears them in unbind. The no-view constructor searches the window's
 * decor view, so the content view must be set first. Each required lookup throws when an id is
 * missing or has the wrong view type.
 */
package com.caldebex.app.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;

public class EditUsernameActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws IllegalStateException.
   */
  private EditUsernameActivity target;

  @UiThread
  public EditUsernameActivity_ViewBinding(EditUsernameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUsernameActivity_ViewBinding(EditUsernameActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
    target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
    // mEtUsername is the field that EditUsernameActivity reads when the done action is tapped.
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUsernameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding no longer keeps the activity alive.
    this.target = null;

    target.mBackLayout = null;
    target.mTvTitle = null;
    target.mTvOpera = null;
    target.mOperaLayout = null;
    target.mEtUsername = null;
  }
}
