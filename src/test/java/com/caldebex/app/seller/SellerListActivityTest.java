/*
 * Tests the seller list. A row's button opens SellerInfoActivity with that seller's number. The
 * sales tab reloads the list in sales order, so changing the seed's sales figures changes which
 * seller comes first.
 */
package com.caldebex.app.seller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;

import java.io.IOException;

import org.junit.Test;

public class SellerListActivityTest extends StandInTest {

    @Test
    public void sellerListOpensTheSeller() {
        SellerListActivity sellers = open(SellerListActivity.class);
        RecyclerView list = sellers.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // An extra idle lets the RecyclerView lay out its rows, so the view holder at position 1
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("山里人家", ((TextView) row.findViewById(R.id.tv_seller_name)).getText().toString());
        row.findViewById(R.id.btn_seller).performClick();
        Intent next = nextStarted();
        assertEquals(SellerInfoActivity.class.getName(), next.getComponent().getClassName());
        // The seller at row 1 of the default order is SL02.
        assertEquals("SL02", next.getStringExtra("sellerNo"));
    }

    @Test
    public void sortTabReloadsTheListInItsOrder() throws IOException {
        // A stand-in whose tea house sells most, so the sales order differs from the default one.
        restartWithSeed(seed -> seed.getAsJsonArray("goods").get(5).getAsJsonObject().addProperty("sales", 888));

        SellerListActivity sellers = open(SellerListActivity.class);
        RecyclerView list = sellers.findViewById(R.id.recyclerview);
        // Waiting for the default order first proves the list was loaded before the tab click, so
        // the change that follows comes from the reload.
        waitFor(() -> "绿野果园".equals(firstName(list)));
        click(sellers, R.id.sales_layout);
        waitFor(() -> "悠然茶舍".equals(firstName(list)));
        // Sorting keeps the same three sellers; only their order changes.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static String firstName(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Null until position 0 is bound, so waitFor keeps polling instead of failing on a missing
        // row.
        return row == null ? null : text(row.itemView, R.id.tv_seller_name);
    }
}
