/*
 * The constructor inflates the layout and wires both buttons to onClick, which moves the amount by
 * one and drops any step that leaves the allowed range. An accepted step goes through setAmount,
 * which also refreshes the text, and then notifies the listener. Calling setAmount directly skips
 * both the range check and the listener.
 */
package com.caldebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.R;

/**
 * Quantity chooser: minus, number, plus. The amount stays at least 1 and, once setGoods_storage
 * is called, at most that storage.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    private int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private TextView tvAmount;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_amount_view, this);
        tvAmount = findViewById(R.id.widget_tv_amount);
        findViewById(R.id.widget_btn_decrease).setOnClickListener(this);
        findViewById(R.id.widget_btn_increase).setOnClickListener(this);
        tvAmount.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
        tvAmount.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View v) {
        int newAmount = amount;
        if (v.getId() == R.id.widget_btn_decrease) {
            newAmount--;
        } else {
            newAmount++;
        }
        // With storage 3, plus at 3 gives 4 and is dropped, and minus at 1 gives 0 and is dropped;
        // in both cases neither the text nor the listener changes.
        if (newAmount < 1 || newAmount > goods_storage) {
            return;
        }
        setAmount(newAmount);
        if (mListener != null) {
            // Passes the amount just stored, so the listener sees the same value the text now
            // shows.
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
