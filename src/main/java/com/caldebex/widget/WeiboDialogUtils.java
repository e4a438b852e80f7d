/*
 * Builds a loading dialog and offers show and close helpers that tolerate null. Callers keep the
 * returned Dialog and pass it back to showDialog, closeDialog and onDestroy.
 */
package com.caldebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;

/**
 * The loading dialog ("加载中...") shown while a request runs.
 */
public class WeiboDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_loading_dialog, null);
        TextView tvTips = view.findViewById(R.id.widget_tv_loading);
        tvTips.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.widget_dialog);
        loadingDialog.setContentView(view);
        // The back key cancels the dialog, but a touch outside it does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }

    public static void showDialog(Dialog dialog) {
        // The isShowing check makes repeated calls harmless.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Call this when the host is destroyed, so a dialog that is still showing is closed before its
     * window goes away.
     */
    public static void onDestroy(Dialog dialog) {
        closeDialog(dialog);
    }
}
