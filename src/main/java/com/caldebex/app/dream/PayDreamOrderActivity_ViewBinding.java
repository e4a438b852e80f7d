/*
 * Binds the activity's view fields to the views in its layout and clears them again. The
 * constructors look up each id in the source view and assign the view to the matching field.
 * unbind sets each of those fields back to null and may run only once per binding.
 */
package com.caldebex.app.dream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.R;
import com.caldebex.widget.AmountView;

public class PayDreamOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private PayDreamOrderActivity target;

    @UiThread
    public PayDreamOrderActivity_ViewBinding(PayDreamOrderActivity target) {
        // With no explicit source view, the window's decor view is searched, which holds the whole
        // content the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayDreamOrderActivity_ViewBinding(PayDreamOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the source or the view has
        // another type; the quoted field name identifies the field in that error.
        target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOpera = Utils.findRequiredViewAsType(source, R.id.tv_opera, "field 'mTvOpera'", TextView.class);
        target.mOperaLayout = Utils.findRequiredViewAsType(source, R.id.opera_layout, "field 'mOperaLayout'", LinearLayout.class);
        target.mIvGoodsFace = Utils.findRequiredViewAsType(source, R.id.iv_goods_face, "field 'mIvGoodsFace'", ImageView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsFormat = Utils.findRequiredViewAsType(source, R.id.tv_goods_format, "field 'mTvGoodsFormat'", TextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mAmountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'mAmountView'", AmountView.class);
        target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'mGoodsLayout'", LinearLayout.class);
        target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
        target.mChoosePayLayout = Utils.findRequiredViewAsType(source, R.id.choose_pay_layout, "field 'mChoosePayLayout'", LinearLayout.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        target.mTvTotalTicket = Utils.findRequiredViewAsType(source, R.id.tv_total_ticket, "field 'mTvTotalTicket'", TextView.class);
        target.mTvGoodsTicket = Utils.findRequiredViewAsType(source, R.id.tv_goods_ticket, "field 'mTvGoodsTicket'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDreamOrderActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the references lets the views be released while the activity object itself may
        // still be held.
        target.mBackLayout = null;
        target.mTvTitle = null;
        target.mTvOpera = null;
        target.mOperaLayout = null;
        target.mIvGoodsFace = null;
        target.mTvGoodsName = null;
        target.mTvGoodsFormat = null;
        target.mTvGoodsPrice = null;
        target.mTvTotalNum = null;
        target.mAmountView = null;
        target.mGoodsLayout = null;
        target.mTvPayName = null;
        target.mChoosePayLayout = null;
        target.mTvPayMoney = null;
        target.mBtnPay = null;
        target.mTvTotalTicket = null;
        target.mTvGoodsTicket = null;
    }
}
