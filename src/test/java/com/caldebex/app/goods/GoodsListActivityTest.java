/*
 * Tests the goods list, reached in two ways: by keyword from SearchGoodsActivity, and by category
 * from an intent carrying cateNo and cateName. Search refuses an empty keyword without starting
 * anything; otherwise it starts GoodsListActivity, which shows the matches under a generic title.
 * The category list takes its title from cateName, reorders when the sales tab is tapped, keeps
 * that order on a refresh, and opens GoodsInfoActivity with the tapped row's goodsNo.
 */
package com.caldebex.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GoodsListActivityTest extends StandInTest {

    /**
     * Reads the name shown in a bound row; a position that is not laid out gives a null holder and
     * a NullPointerException.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_goods_name))
                .getText().toString();
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndListsTheMatchingGoods() {
        SearchGoodsActivity search = open(SearchGoodsActivity.class);
        click(search, R.id.search_layout);
        assertEquals("请输入关键字", lastToast());
        assertNull(nextStarted());

        ((EditText) search.findViewById(R.id.et_search_name)).setText("茶");
        click(search, R.id.search_layout);
        GoodsListActivity goods = open(GoodsListActivity.class, nextStarted());
        RecyclerView list = goods.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The keyword matches exactly two goods, listed in this order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("高山云雾绿茶", name(list, 0));
        assertEquals("手工红糖姜茶", name(list, 1));
        assertEquals("商品", text(goods, R.id.tv_title));
    }

    @Test
    public void categoryGridReloadsOnTheSortTabAndOpensTheGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("cateNo", "C03").putExtra("cateName", "茶叶饮品");
        GoodsListActivity goods = open(GoodsListActivity.class, intent);
        RecyclerView list = goods.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("茶叶饮品", text(goods, R.id.tv_title));
        assertEquals("高山云雾绿茶", name(list, 0));

        // A tap on the sales tab reloads the list in that order; a refresh (a pull down at the
        // top) keeps it.
        click(goods, R.id.sales_layout);
        waitFor(() -> "手工红糖姜茶".equals(name(list, 0)));
        assertEquals(2, list.getAdapter().getItemCount());
        // Only a down event and an up event are sent, 890 pixels apart and 50 ms apart, with no
        // move events between them.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 900, 0));
        waitFor(() -> "手工红糖姜茶".equals(name(list, 0)));
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_layout).performClick();
        Intent next = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        // After the sales sort, the first row is G007, and its goodsNo is what the detail screen
        // receives.
        assertEquals("G007", next.getStringExtra("goodsNo"));
    }
}
