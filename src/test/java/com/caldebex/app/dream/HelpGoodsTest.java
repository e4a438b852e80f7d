/*
 * Tests the help-goods flow against the data the screens load. The first test donates goods,
 * checking each refusal toast in order (image, then name, then number), and then finds the
 * donation in the help records and its order screen. The second test ships an order through
 * DeliveryOrderActivity and sees the new status, express number and tracking after the order
 * screen resumes. The third test checks that another user's order has no ship button. Each test
 * logs in first, and each field is filled only after the refusal for leaving it empty has been
 * checked.
 */
package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.caldebex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Donating goods, the dream's help records, a help order, its shipping and tracking. */
public class HelpGoodsTest extends DreamScreenTest {

    @Test
    public void donatedGoodsShowInTheHelpRecords() throws Exception {
        login();
        HelpGoodsActivity help = open(HelpGoodsActivity.class, screen(HelpGoodsActivity.class, "dreamNo", "D001"));
        // The first press, with nothing filled in, must give the image toast, so the image check
        // comes before the name check.
        click(help, R.id.opera_layout);
        assertEquals("请选择图片", lastToast());
        click(help, R.id.iv_goods_face);
        pickImages(help, 1);
        // Pressed again until the photo is uploaded: then the empty name is refused.
        waitFor(() -> {
            click(help, R.id.opera_layout);
            return "请填写商品名字".equals(lastToast());
        });
        ((EditText) help.findViewById(R.id.tv_goods_name)).setText("棉被");
        ((EditText) help.findViewById(R.id.tv_sku_param)).setText("1.5米 蓝色");
        click(help, R.id.opera_layout);
        assertEquals("请填写商品数量", lastToast());
        ((EditText) help.findViewById(R.id.tv_goods_num)).setText("3");
        click(help, R.id.opera_layout);
        // A valid submit finishes the screen once the answer arrives, so the test waits on
        // isFinishing before it reads the toast.
        waitFor(help::isFinishing);
        assertEquals("感谢你的援助", lastToast());

        // The finishing help screen starts the records screen; its first row is the new donation,
        // with the number shown as "x" followed by the count, so 3 gives "x3".
        View row = row(open(DreamHelpGoodsActivity.class, nextStarted()).findViewById(R.id.recyclerview), 0);
        assertEquals("棉被", text(row, R.id.tv_goods_name));
        assertEquals("x3", text(row, R.id.tv_goods_num));
        assertEquals("待发货", text(row, R.id.tv_status));
        // clickIn is used here because the target lies inside a row view, not directly in an
        // activity.
        clickIn(row, R.id.goods_layout);
        DreamOrderInfoActivity order = open(DreamOrderInfoActivity.class, nextStarted());
        waitFor(() -> "棉被".equals(text(order, R.id.tv_goods_name)));
    }

    @Test
    public void donorShipsTheGoodsAndSeesTheTracking() {
        login();
        // A controller is kept instead of calling open, so that the same order screen can be
        // paused and resumed after shipping.
        ActivityController<DreamOrderInfoActivity> controller =
                Robolectric.buildActivity(DreamOrderInfoActivity.class, screen(DreamOrderInfoActivity.class, "orderNo", "HO002")).setup();
        DreamOrderInfoActivity info = controller.get();
        waitFor(() -> "待发货".equals(text(info, R.id.tv_status)));
        // Before shipping, the company line shows the placeholder text and the button shows the
        // ship label.
        assertEquals("物流公司：    暂无信息", text(info, R.id.tv_express_company));
        assertEquals("发货", text(info, R.id.btn_delivery));
        click(info, R.id.btn_delivery);

        DeliveryOrderActivity delivery = open(DeliveryOrderActivity.class, nextStarted());
        // Pressing submit before a company is chosen gives the company toast; the express number
        // is checked only after that.
        click(delivery, R.id.opera_layout);
        assertEquals("请选择物流公司", lastToast());
        click(delivery, R.id.express_layout);
        // Row 1 of the company sheet is chosen; the sheet closes on the choice, so sheet() returns
        // null and the chosen name fills tv_company.
        clickIn(row(sheet().findViewById(R.id.recyclerview), 1), R.id.tv_express_company);
        assertNull(sheet());
        assertEquals("中通快递", text(delivery, R.id.tv_company));
        click(delivery, R.id.opera_layout);
        assertEquals("请输入物流单号", lastToast());
        ((EditText) delivery.findViewById(R.id.et_express_no)).setText("ZT778899");
        click(delivery, R.id.opera_layout);
        waitFor(delivery::isFinishing);
        assertEquals("发货成功", lastToast());

        // The pause and resume cycle is the only thing that happens between shipping and the waits
        // that follow, so those waits expect the screen to reload on resume.
        controller.pause().resume();
        waitFor(() -> "已发货".equals(text(info, R.id.tv_status)));
        assertEquals("编辑物流", text(info, R.id.btn_delivery));
        assertEquals("物流单号：    ZT778899", text(info, R.id.tv_express_no));
        click(info, R.id.express_layout);
        View tracking = open(OrderExpressActivity.class, nextStarted()).findViewById(R.id.recyclerview);
        // The first tracking row names the company together with the express number that was
        // entered.
        assertEquals("中通快递 已揽收，运单号 ZT778899", text(row(tracking, 0), R.id.tv_content));
    }

    @Test
    public void someoneElsesOrderCannotBeShipped() {
        login();
        // Once order HO001 has loaded as shipped, the ship button is GONE for this user.
        DreamOrderInfoActivity info = open(DreamOrderInfoActivity.class, screen(DreamOrderInfoActivity.class, "orderNo", "HO001"));
        waitFor(() -> "已发货".equals(text(info, R.id.tv_status)));
        assertEquals(View.GONE, info.findViewById(R.id.btn_delivery).getVisibility());
    }
}
