package com.caldebex.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.dream.DreamOrderInfoActivity;
import com.caldebex.app.goods.GoodsInfoActivity;
import com.caldebex.app.show.WebViewActivity;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.DreamService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PersonListsTest extends StandInTest {

    private static RecyclerView loaded(Activity screen, int rows) {
        RecyclerView recycler = screen.findViewById(R.id.recyclerview);
        waitFor(() -> recycler.getAdapter().getItemCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler;
    }

    private static String row(RecyclerView recycler, int position, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView recycler, int position, int id) {
        assertTrue(recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick());
    }

    @Test
    public void collectedGoodsAndShopsIncomeWalletAndAbout() {
        login();
        RecyclerView goods = loaded(open(CollectGoodsActivity.class), 2);
        assertEquals("东北五常大米", row(goods, 0, R.id.tv_goods_name));
        tap(goods, 1, R.id.goods_layout);
        Intent next = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G006", next.getStringExtra("goodsNo"));

        assertEquals("绿野果园", row(loaded(open(CollectSellerActivity.class), 1), 0, R.id.tv_seller_name));

        RecyclerView income = loaded(open(IncomeActivity.class), 4);
        assertEquals("好友购买商品分润", row(income, 0, R.id.tv_content));
        assertEquals("12.50", row(income, 0, R.id.tv_money));
        assertEquals(16, row(income, 0, R.id.tv_time).length());

        WalletActivity wallet = open(WalletActivity.class);
        waitFor(() -> "128.50".equals(text(wallet, R.id.tv_balance)));

        AbortActivity about = open(AbortActivity.class);
        assertEquals("v1.0", text(about, R.id.tv_version));
        click(about, R.id.about_layout);
        next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").startsWith("https://"));
    }

    @Test
    public void donatedGoodsPageRefreshAndLoadMore() {
        login();
        UserHelpGoodsActivity screen = open(UserHelpGoodsActivity.class);
        RecyclerView list = loaded(screen, 1);
        assertEquals("保温水壶", row(list, 0, R.id.tv_goods_name));
        tap(list, 0, R.id.goods_layout);
        Intent next = nextStarted();
        assertEquals(DreamOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HO002", next.getStringExtra("orderNo"));

        // twenty more donations: 21 in all, 20 a page
        DreamService dreams = RetrofitUtils.getInstance().getApi(screen, DreamService.class);
        for (int i = 0; i < 20; i++) {
            Map<String, Object> order = new HashMap<>();
            order.put("userId", 1);
            order.put("dreamNo", "D002");
            order.put("goodsFace", "files/g.png");
            order.put("goodsName", "围巾" + i);
            order.put("skuParams", "红色");
            order.put("goodsNum", 1);
            assertEquals(0, dreams.createOrderOld(order).toBlocking().single().getCode());
        }
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        loaded(screen, 20);
        assertEquals("围巾19", row(list, 0, R.id.tv_goods_name));

        list.scrollBy(0, 100000);
        list = loaded(screen, 21);
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保温水壶", row(list, 20, R.id.tv_goods_name));
    }
}
