/*
 * Base for the app's activities: it locks the window to portrait with no title bar, inflates the
 * subclass layout, binds views, registers with AppManager, and then calls the hooks initToolbar,
 * initView, setClickListener and startRequest in that order. The loading dialog, the RxManager and
 * the screen size are ready before the first hook runs, so any hook may use them. onDestroy
 * releases what onCreate set up. Navigation helpers pair each move with slide animations, and
 * hideKeyBoard offers touch dispatch that dismisses the soft keyboard.
 */
package com.caldebex.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caldebex.R;
import com.caldebex.app.login.LoginActivity;
import com.caldebex.manager.AppManager;
import com.caldebex.manager.RxManager;
import com.caldebex.widget.ImageLoaderUtils;
import com.caldebex.widget.StatusBarCompat;
import com.caldebex.widget.WeiboDialogUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    protected float m_density;
    protected Dialog mWeiboDialog;
    /**
     * Fallback size, used only until onCreate reads the real display metrics.
     */
    protected int mScreenWidth = 720;
    protected int mScreenHeight = 1280;
    protected Context mContext;
    protected Unbinder unbinder;
    protected RxManager mRxManager;
    protected int pageSize = 10;
    protected int pageNumber = 1;
    protected boolean hasNext;
    protected int PULL_STATUS;
    /**
     * REFRESH is 1 and LOADING is 2; PULL_STATUS starts at the int default of 0.
     */
    protected int REFRESH = 0x01;
    protected int LOADING = REFRESH + 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The theme is set before the layout is inflated so that its attributes apply to the
        // inflated views.
        setTheme(R.style.ThemeActivity);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//方向锁定为竖屏
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        StatusBarCompat.compat(this, getResources().getColor(R.color.white));
        AppManager.getInstance().addActivity(this);
        // Binding needs the views created by setContentView, so it must come after it; the
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        mRxManager = new RxManager();
        // Created here but not shown; showNetDialog and dismissNetDialog show and close this same
        // instance.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getContext(),"加载中...");
        initToolbar();
        initView();
        setClickListener();
        startRequest();
    }

    protected abstract int getLayoutResource();

    protected void initToolbar() {
    }

    protected abstract void initView();

    protected void setClickListener() {
    }

    protected void startRequest() {
    }
    public void showNetDialog(){
        WeiboDialogUtils.showDialog(mWeiboDialog);
    }
    public void dismissNetDialog(){
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: the view bindings, the subscriptions held by mRxManager, the
        // dialog and the AppManager entry are each released.
        unbinder.unbind();
        mRxManager.clear();
        WeiboDialogUtils.onDestroy(mWeiboDialog);
        AppManager.getInstance().finishActivity(this);
        // Emptying the decor view detaches the whole view tree from the window as the last step.
        clearAllChildViews(this);
    }


    public void gotoActivity(Intent intent) {
        startActivity(intent);
        // The transition is applied right after the start call, so the new screen slides in from
        // the right while this one leaves to the left.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void gotoActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse of the animation in gotoActivity, so going back slides the other way.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    protected void toLogin() {
        gotoActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * Returns whether the event was consumed, as Activity.dispatchTouchEvent does. On ACTION_DOWN
     * it first hides the keyboard if the tap falls outside the focused EditText and then defers to
     * super. Other actions go to the window first and then to onTouchEvent.
     */
    public boolean hideKeyBoard(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Focus is dropped along with the keyboard, so the field no longer shows as
                    // focused.
                    v.clearFocus();
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its bounds; the
     * edges count as outside because every comparison is strict. Example: a field at left 100, top
     * 200, 300 wide and 50 high spans x 100–400 and y 200–250, so a tap at (150, 300) fails y <
     * 250 and the method returns true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void clearAllChildViews(Activity target) {
        View view = target.getWindow().getDecorView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking needs a matching onResume and onPause in each activity; placing the
        // calls here covers every subclass.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Image memory is cleared each time the screen leaves the foreground.
        ImageLoaderUtils.cleanMemory(getContext());
    }

    /**
     * 显示提示消息
     */
    protected void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the activity itself, so helpers that need a Context work the same way here and in
     * BaseFragment, whose version returns the host activity.
     */
    public Context getContext() {
        return this;
    }
}
