/*
 * Tests the goods cart: ticking rows, changing a number and checking out, and deleting after a
 * confirm dialog. The rows are nested, an outer list of sellers each holding an inner list of
 * goods, and cartRow reaches them; GoodsInfoActivityTest reuses it. The total follows the ticked
 * rows, and checkout passes the ticked ids to ComfireOrderActivity; with nothing ticked it only
 * shows a toast.
 */
package com.caldebex.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.order.ComfireOrderActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GoodsCartActivityTest extends StandInTest {

    /** The goods row of the given seller row, once the cart has loaded. */
    static View cartRow(GoodsCartActivity cart, int seller, int goods) {
        RecyclerView sellers = cart.findViewById(R.id.recyclerview);
        waitFor(() -> sellers.getAdapter().getItemCount() > seller);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView inner = sellers.findViewHolderForAdapterPosition(seller).itemView.findViewById(R.id.recyclerview);
        return inner.findViewHolderForAdapterPosition(goods).itemView;
    }

    /**
     * Clicks a view inside a row and runs the main looper, so the total and the amount are updated
     * before the assertions.
     */
    private static void press(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tickChangeNumberAndCheckout() {
        login();
        GoodsCartActivity cart = open(GoodsCartActivity.class);
        RecyclerView sellers = cart.findViewById(R.id.recyclerview);
        View orange = cartRow(cart, 0, 0);
        assertEquals(2, sellers.getAdapter().getItemCount());
        assertEquals("绿野果园", text(sellers.findViewHolderForAdapterPosition(0).itemView, R.id.tv_seller_name));
        assertEquals("赣南脐橙", text(orange, R.id.tv_goods_name));
        assertEquals("5斤装", text(orange, R.id.tv_sku_param));

        // With nothing ticked, checkout shows a toast and starts nothing.
        click(cart, R.id.btn_seller);
        assertEquals("请选选择商品", lastToast());
        assertNull(nextStarted());

        press(orange, R.id.choose_layout);
        // Ticking the orange alone gives its price, 39.90, as the total.
        assertEquals("￥39.90", text(cart, R.id.tv_total_price));
        press(cartRow(cart, 1, 0), R.id.choose_layout);
        // One increase takes the tea from 2 to 3; at 88.00 each the total becomes 39.90 + 264.00 =
        // 303.90, which matches 215.90 (39.90 + 176.00) when two are held.
        press(cartRow(cart, 1, 0), R.id.widget_btn_increase);
        assertEquals("3", text(cartRow(cart, 1, 0), R.id.widget_tv_amount));
        assertEquals("￥303.90", text(cart, R.id.tv_total_price));

        click(cart, R.id.btn_seller);
        Intent next = nextStarted();
        // The ids come in seller order: the orange's seller first, then the tea's.
        assertEquals(Arrays.asList("101", "102"), next.getStringArrayListExtra("idList"));
        // The order screen totals what the stand-in now holds: the tea three times.
        ComfireOrderActivity order = open(ComfireOrderActivity.class, next);
        waitFor(() -> "￥303.90".equals(text(order, R.id.tv_pay_money)));
    }

    @Test
    public void deleteAfterTheConfirmDialogDropsTheTickedGoods() {
        login();
        GoodsCartActivity cart = open(GoodsCartActivity.class);
        RecyclerView sellers = cart.findViewById(R.id.recyclerview);
        press(cartRow(cart, 0, 0), R.id.choose_layout);
        press(cartRow(cart, 1, 0), R.id.choose_layout);
        assertEquals("￥215.90", text(cart, R.id.tv_total_price));
        // The confirm dialog comes from a long press on the orange's row; after the sure button,
        // only the orange's seller is gone and the tea row stays.
        cartRow(cart, 0, 0).findViewById(R.id.goods_layout).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除？", ((TextView) confirm.findViewById(R.id.widget_tv_tips)).getText().toString());
        confirm.findViewById(R.id.widget_btn_sure).performClick();
        waitFor(() -> sellers.getAdapter().getItemCount() == 1);
        assertEquals("高山云雾绿茶", text(cartRow(cart, 0, 0), R.id.tv_goods_name));
        // The reloaded rows come unticked: no total, and no checkout of the deleted goods.
        assertEquals("￥0", text(cart, R.id.tv_total_price));
        click(cart, R.id.btn_seller);
        assertEquals("请选选择商品", lastToast());
        assertNull(nextStarted());
    }
}
