package com.caldebex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;

/**
 * A tips dialog with 确定 and 取消. The views exist from construction, so setTips works before or
 * after show(). 确定 closes the dialog, then calls the OnSureListener.
 */
public class InputTipsDialog extends Dialog {
    private TextView tvTips;
    private OnSureListener mOnSureListener;

    public InputTipsDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.widget_input_tips_dialog);
        tvTips = findViewById(R.id.widget_tv_tips);
        findViewById(R.id.widget_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnSureListener != null) {
                    mOnSureListener.onSure();
                }
            }
        });
        findViewById(R.id.widget_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTips(String tips) {
        tvTips.setText(tips);
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        mOnSureListener = onSureListener;
    }

    public interface OnSureListener {
        void onSure();
    }
}
