package com.caldebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A full-width dialog at the bottom of the screen, showing the given layout in the given theme.
 */
public class BottomView {
    private Dialog bv;
    private View convertView;

    public BottomView(Context context, int theme, int resource) {
        convertView = LayoutInflater.from(context).inflate(resource, null);
        bv = new Dialog(context, theme);
        bv.setContentView(convertView);
    }

    public void showBottomView(boolean canceledOnTouchOutside) {
        bv.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = bv.getWindow();
        window.setGravity(Gravity.BOTTOM);
        bv.show();
        // After show, so the floating window's wrap width is replaced.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public View getView() {
        return convertView;
    }

    public void dismissBottomView() {
        if (bv.isShowing()) {
            bv.dismiss();
        }
    }
}
