package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class DreamOrderInfoActivityTest extends DreamScreenTest {

    private static Intent order(String orderNo) {
        return new Intent(RuntimeEnvironment.getApplication(), DreamOrderInfoActivity.class).putExtra("orderNo", orderNo);
    }

    @Test
    public void donorShipsTheGoodsAndSeesTheTracking() {
        login();
        ActivityController<DreamOrderInfoActivity> controller = Robolectric.buildActivity(DreamOrderInfoActivity.class, order("HO002")).setup();
        DreamOrderInfoActivity info = controller.get();
        waitFor(() -> "待发货".equals(text(info, R.id.tv_status)));
        assertEquals("物流公司：    暂无信息", text(info, R.id.tv_express_company));
        assertEquals("发货", text(info, R.id.btn_delivery));
        click(info, R.id.btn_delivery);

        DeliveryOrderActivity delivery = open(DeliveryOrderActivity.class, nextStarted());
        click(delivery, R.id.opera_layout);
        assertEquals("请选择物流公司", lastToast());
        click(delivery, R.id.express_layout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickIn(row(sheet.findViewById(R.id.recyclerview), 1), R.id.tv_express_company);
        assertFalse(sheet.isShowing());
        assertEquals("中通快递", text(delivery, R.id.tv_company));
        click(delivery, R.id.opera_layout);
        assertEquals("请输入物流单号", lastToast());
        ((EditText) delivery.findViewById(R.id.et_express_no)).setText("ZT778899");
        click(delivery, R.id.opera_layout);
        waitFor(delivery::isFinishing);
        assertEquals("发货成功", lastToast());

        controller.pause().resume();
        waitFor(() -> "已发货".equals(text(info, R.id.tv_status)));
        assertEquals("编辑物流", text(info, R.id.btn_delivery));
        assertEquals("物流单号：    ZT778899", text(info, R.id.tv_express_no));
        click(info, R.id.express_layout);
        OrderExpressActivity express = open(OrderExpressActivity.class, nextStarted());
        View latest = row(express.findViewById(R.id.recyclerview), 0);
        assertEquals("中通快递 已揽收，运单号 ZT778899", ((TextView) latest.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void someoneElsesOrderCannotBeShipped() {
        login();
        DreamOrderInfoActivity info = open(DreamOrderInfoActivity.class, order("HO001"));
        waitFor(() -> "已发货".equals(text(info, R.id.tv_status)));
        assertEquals(View.GONE, info.findViewById(R.id.btn_delivery).getVisibility());
    }
}
