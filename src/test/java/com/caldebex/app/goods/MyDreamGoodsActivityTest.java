/*
 * Tests the wish list: listing, removing and opening rows; two removals tapped close together; and
 * choose mode, where a tapped row opens a number sheet and the screen finishes with the goods as
 * its result. Removals persist, so a second screen opened afterwards loads the shorter list, and
 * emptying it shows the empty view. Outside choose mode the choose button is hidden.
 */
package com.caldebex.app.goods;

import static org.junit.Assert.assertEquals;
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
import com.caldebex.entity.DreamGoods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyDreamGoodsActivityTest extends StandInTest {

    /**
     * Clicks a view inside a row and idles the main looper, so the list can react before the next
     * wait.
     */
    private static void press(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listRemoveAndOpen() {
        login();
        MyDreamGoodsActivity wishes = open(MyDreamGoodsActivity.class);
        RecyclerView list = wishes.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View honey = row(list, 0);
        assertEquals("农家土蜂蜜", ((TextView) honey.findViewById(R.id.tv_goods_name)).getText().toString());
        // Outside choose mode the choose button is GONE.
        assertEquals(View.GONE, honey.findViewById(R.id.tv_choose).getVisibility());

        press(honey, R.id.tv_delete);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        press(row(list, 0), R.id.goods_layout);
        // With the honey removed, the remaining row is the towel, G008, and tapping it opens that
        // goods.
        assertEquals("G008", nextStarted().getStringExtra("goodsNo"));

        // The removal is the stand-in's: the list opened again has only the towel, and once that
        // is removed too the empty view shows.
        MyDreamGoodsActivity again = open(MyDreamGoodsActivity.class);
        RecyclerView list2 = again.findViewById(R.id.recyclerview);
        waitFor(() -> list2.getAdapter().getItemCount() == 1);
        press(row(list2, 0), R.id.tv_delete);
        waitFor(() -> again.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void twoQuickDeletesRemoveBothRows() throws InterruptedException {
        login();
        MyDreamGoodsActivity wishes = open(MyDreamGoodsActivity.class);
        RecyclerView list = wishes.findViewById(R.id.recyclerview);
        // Both rows are taken before any delete, so the second click reaches the towel's view even
        // if the list rebinds in between.
        View honey = row(list, 0), towel = row(list, 1);
        // The second delete is tapped while the first one's answer still waits for the main thread.
        honey.findViewById(R.id.tv_delete).performClick();
        // Sleeping, instead of idling the looper, leaves the first delete's answer queued while
        // the second click runs; both must still be applied for the empty view to show.
        Thread.sleep(500);
        towel.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> wishes.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chooseModeReturnsTheGoodsWithItsNumber() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDreamGoodsActivity.class)
                .putExtra("isChooseGoods", 1);
        MyDreamGoodsActivity wishes = open(MyDreamGoodsActivity.class, intent);
        RecyclerView list = wishes.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        press(row(list, 1), R.id.tv_choose);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // One increase in the sheet makes the total number 2, which is what the result carries.
        sheet.findViewById(R.id.widget_btn_increase).performClick();
        sheet.findViewById(R.id.btn_sure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(wishes).getResultCode());
        // The result carries the chosen goods as a DreamGoods parcelable under "goods", and the
        // screen finishes.
        DreamGoods goods = shadowOf(wishes).getResultIntent().getParcelableExtra("goods");
        assertEquals("G008", goods.getGoodsNo());
        assertEquals(2, goods.getTotalNum());
        assertTrue(wishes.isFinishing());
    }
}
