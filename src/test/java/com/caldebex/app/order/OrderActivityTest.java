/*
 * Opens the orders list for the logged-in user, checks its one seeded order row, then taps it and
 * checks the detail screen with its seller and goods lists. Each list is waited for by item count,
 * and the main looper is idled before holders are read, so that rows are bound.
 */
package com.caldebex.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.personal.OrderInfoActivity;

import org.junit.Test;

public class OrderActivityTest extends StandInTest {

    @Test
    public void ordersListOpensTheOrderDetail() {
        login();
        OrderActivity orders = open(OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Row fields are read from the bound holder at position 0.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单编号：GO100", text(row, R.id.tv_order_no));
        assertEquals("待发货", text(row, R.id.tv_order_status));
        assertEquals("￥118.00", text(row, R.id.tv_pay_money));

        row.performClick();
        OrderInfoActivity info = open(OrderInfoActivity.class, nextStarted());
        RecyclerView sellers = info.findViewById(R.id.recyclerview);
        waitFor(() -> sellers.getAdapter().getItemCount() == 1);
        assertEquals("待发货", text(info, R.id.tv_order_status));
        assertEquals("收货人   小搭     13800000000", text(info, R.id.tv_username));
        assertEquals("订单编号：  GO100", text(info, R.id.tv_order_no));
        assertEquals("交易单号：   2024000000000100", text(info, R.id.tv_pay_no));
        assertEquals("暂无物流信息", text(info, R.id.tv_express_info));
        // The creation time changes from run to run, so only its shape is matched: a date and a
        // time to the minute after the label.
        assertTrue(text(info, R.id.tv_create_time).matches("下单时间：   \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idle();
        View seller = sellers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("山里人家", text(seller, R.id.tv_seller_name));
        // Goods sit in a nested list inside the seller row; its first holder was bound by the idle
        // above.
        View goods = ((RecyclerView) seller.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("东北五常大米", text(goods, R.id.tv_goods_name));
        assertEquals("x2", text(goods, R.id.tv_goods_num));
    }
}
