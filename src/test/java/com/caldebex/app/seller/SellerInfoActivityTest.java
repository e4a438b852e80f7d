/*
 * Checks seller SL01's page against the seeded backend. Its header shows the seller's name and
 * follower count. A goods row opens that goods by number. The all-goods link opens
 * GoodsListActivity, which lists the seller's three goods.
 */
package com.caldebex.app.seller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.goods.GoodsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SellerInfoActivityTest extends StandInTest {

    @Test
    public void headerGoodsAndAllGoods() {
        login();
        SellerInfoActivity seller = open(SellerInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerInfoActivity.class).putExtra("sellerNo", "SL01"));
        RecyclerView list = seller.findViewById(R.id.recyclerview);
        // The header, then the seller's three goods.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View header = row(list, 0);
        assertEquals("绿野果园", text(header, R.id.tv_seller_name));
        assertEquals("121人已关注", text(header, R.id.tv_collector));

        // Row 0 is the header, so row 2 holds the second goods, G002.
        row(list, 2).findViewById(R.id.goods_layout).performClick();
        assertEquals("G002", nextStarted().getStringExtra("goodsNo"));

        header.findViewById(R.id.tv_all_goods).performClick();
        Intent all = nextStarted();
        assertEquals(GoodsListActivity.class.getName(), all.getComponent().getClassName());
        // Reopening the started intent unchanged passes on the extras SellerInfoActivity put into
        // it, which the goods list needs to load this seller's goods.
        GoodsListActivity goods = open(GoodsListActivity.class, all);
        RecyclerView grid = goods.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("海南金钻凤梨", text(row(grid, 2), R.id.tv_goods_name));
    }
}
