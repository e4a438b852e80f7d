package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.caldebex.R;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PayDreamOrderActivityTest extends DreamScreenTest {

    @Test
    public void ticketsArePaidWithTheChosenMethod() {
        login();
        List<Object> wechat = wechatRequests();
        DreamInfoActivity info = open(DreamInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DreamInfoActivity.class).putExtra("dreamNo", "D001"));
        row(info.findViewById(R.id.recyclerview), 0).performClick();
        PayDreamOrderActivity pay = open(PayDreamOrderActivity.class, nextStarted());
        assertEquals("总需要120张券", text(pay, R.id.tv_total_ticket));
        assertEquals("已支持60张券", text(pay, R.id.tv_goods_ticket));
        assertEquals("￥1", text(pay, R.id.tv_pay_money));
        click(pay, R.id.widget_btn_increase);
        click(pay, R.id.widget_btn_increase);
        assertEquals("￥3", text(pay, R.id.tv_pay_money));

        click(pay, R.id.choose_pay_layout);
        clickIn(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_wechatpay);
        assertEquals("微信支付", text(pay, R.id.tv_pay_name));
        click(pay, R.id.btn_pay);
        waitFor(() -> !wechat.isEmpty());
        assertTrue(((PayReq) wechat.get(0)).prepayId.startsWith("wxTO"));

        click(pay, R.id.choose_pay_layout);
        clickIn(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_alipay);
        click(pay, R.id.btn_pay);
        waitFor(() -> "支付失败".equals(lastToast()));  // the Alipay stand-in never pays

        DreamInfoActivity again = open(DreamInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DreamInfoActivity.class).putExtra("dreamNo", "D001"));
        waitFor(() -> "86".equals(text(again, R.id.tv_goods_num)));  // 80 + 3 + 3 tickets ordered
    }
}
