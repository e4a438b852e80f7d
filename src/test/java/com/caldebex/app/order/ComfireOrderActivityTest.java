/*
 * Checks the order confirmation screen as the cart opens it with two cart rows: the default
 * address and total it loads, the Alipay path ending on the orders list, a changed address with a
 * WeChat Pay request, and paying with no address. Each test logs in first. openOrder waits until
 * price and consignee have loaded before any check. Results of other screens are fed back by hand
 * through Robolectric's receiveResult, using the intent that started them.
 */
package com.caldebex.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.personal.AddressListActivity;
import com.caldebex.app.personal.OrderInfoActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ComfireOrderActivityTest extends StandInTest {

    /** The intent the cart sends, with the seed cart's two rows. */
    private static Intent orderIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ComfireOrderActivity.class)
                .putStringArrayListExtra("idList", new ArrayList<>(Arrays.asList("101", "102")));
    }

    /** Opens the screen as the cart does. */
    private static ComfireOrderActivity openOrder() {
        ComfireOrderActivity order = open(ComfireOrderActivity.class, orderIntent());
        // Both texts stay empty until the cart rows and the default address arrive, so waiting on
        // their length covers both loads.
        waitFor(() -> text(order, R.id.tv_pay_money).length() > 0 && text(order, R.id.tv_username).length() > 0);
        return order;
    }

    @Test
    public void alipayStandInLeavesTheOrderUnpaidAndOpensTheOrders() {
        login();
        ComfireOrderActivity order = openOrder();
        assertEquals("收货人： 小搭     13800000000", text(order, R.id.tv_username));
        assertEquals("广东省深圳市南山区科技园南路 88 号 2 栋 301", text(order, R.id.tv_address));
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("￥215.90", text(order, R.id.tv_pay_money));
        assertEquals("支付宝", text(order, R.id.tv_pay_name));

        // The pay attempt fails here, yet the screen still finishes, shows the failure toast and
        // starts OrderActivity.
        click(order, R.id.btn_pay);
        waitFor(order::isFinishing);
        assertEquals("支付失败", lastToast());
        assertEquals(OrderActivity.class.getName(), nextStarted().getComponent().getClassName());

        OrderActivity orders = open(OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        // Two rows: the seeded order and the one just placed, which lists first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Idling the main looper lets the list lay out, so findViewHolderForAdapterPosition
        // returns a bound holder rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_status);
        assertEquals("待付款", status.getText().toString());
    }

    @Test
    public void otherAddressAndWechatPayHandTheRequestToTheSdk() {
        login();
        // Taken before the screen opens, so the list is in place before any pay request is made.
        List<Object> sent = wechatRequests();
        ComfireOrderActivity order = openOrder();

        click(order, R.id.choose_address_layout);
        Intent pick = nextStarted();
        // isChoose 1 puts the address list in pick mode, where a tap returns the address.
        assertEquals(1, pick.getIntExtra("isChoose", 0));
        AddressListActivity addresses = open(AddressListActivity.class, pick);
        RecyclerView list = addresses.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.address_layout).performClick();
        // The list's result goes back to order by hand, paired with the intent pick that asked for
        // it.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("北京市北京市朝阳区望京街 10 号 5 单元 602", text(order, R.id.tv_address));

        click(order, R.id.choose_pay_layout);
        // The payment choice is a dialog; its WeChat option changes the label on the order screen.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_wechatpay).performClick();
        assertEquals("微信支付", text(order, R.id.tv_pay_name));
        click(order, R.id.btn_pay);
        waitFor(() -> !sent.isEmpty());
        PayReq req = (PayReq) sent.get(0);
        assertEquals("1900000109", req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        // The prepay id is checked only by its start.
        assertTrue(req.prepayId.startsWith("wxGO"));

        // The new order, unpaid, went to the chosen address.
        OrderActivity orders = open(OrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderInfoActivity info = open(OrderInfoActivity.class, nextStarted());
        waitFor(() -> text(info, R.id.tv_address).contains("望京街"));
        assertEquals("待付款", text(info, R.id.tv_order_status));
    }

    @Test
    public void payWithNoAddressAsksToPickOne() throws IOException {
        login();
        // A list holds the activity because a lambda can only capture effectively final locals.
        List<ComfireOrderActivity> order = new ArrayList<>();
        // The default address lookup fails, so the screen has no address.
        offline(() -> {
            order.add(open(ComfireOrderActivity.class, orderIntent()));
            waitFor(() -> "加载失败".equals(lastToast()));
        });
        assertEquals(View.VISIBLE, order.get(0).findViewById(R.id.tv_no_adress).getVisibility());
        // With no address the pay tap only shows a toast, and the screen stays open.
        click(order.get(0), R.id.btn_pay);
        assertEquals("请选择收货地址", lastToast());
        assertFalse(order.get(0).isFinishing());
    }
}
