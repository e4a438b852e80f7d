/*
 * Covers the personal list screens while logged in: addresses in manage and pick mode, adding,
 * editing and deleting an address, collected goods and sellers, income, wallet, about, and donated
 * goods with refresh and paging. loaded waits for a list to reach an exact row count and idles the
 * main looper so rows are bound. row and rowText then read views inside a bound row. assertStarted
 * checks the next started screen and one string extra.
 */
package com.caldebex.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.dream.DreamOrderInfoActivity;
import com.caldebex.app.goods.GoodsInfoActivity;
import com.caldebex.app.show.WebViewActivity;
import com.caldebex.entity.UserAddress;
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
        // Idling after the wait binds the view holders that row reads.
        shadowOf(Looper.getMainLooper()).idle();
        return recycler;
    }

    private static View row(RecyclerView recycler, int position, int id) {
        // Throws NullPointerException when the position has no bound holder, as for a row off
        // screen.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String rowText(RecyclerView recycler, int position, int id) {
        return ((TextView) row(recycler, position, id)).getText().toString();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void assertStarted(Class<?> screen, String key, String value) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(key));
    }

    @Test
    public void addressListEditsInManageModeAndReturnsTheTappedRowWhenChoosing() {
        login();
        AddressListActivity manage = open(AddressListActivity.class);
        RecyclerView rows = loaded(manage, 2);
        // In the seed the first address is the default and the second is not.
        assertEquals(View.VISIBLE, row(rows, 0, R.id.tv_default_tag).getVisibility());
        assertEquals(View.GONE, row(rows, 1, R.id.tv_default_tag).getVisibility());
        // In manage mode a row tap does not finish the screen; tv_edit starts the editor with that
        // row's addressId, 2 here.
        assertTrue(row(rows, 1, R.id.address_layout).performClick());
        assertFalse(manage.isFinishing());
        assertTrue(row(rows, 1, R.id.tv_edit).performClick());
        assertEquals(2, nextStarted().getIntExtra("addressId", 0));

        // isChoose 1 puts the same screen in pick mode: a row tap sets RESULT_OK and returns that
        // UserAddress as a Parcelable.
        AddressListActivity choose = open(AddressListActivity.class, intent(AddressListActivity.class).putExtra("isChoose", 1));
        assertTrue(row(loaded(choose, 2), 1, R.id.address_layout).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        UserAddress picked = shadowOf(choose).getResultIntent().getParcelableExtra("address");
        assertEquals("望京街 10 号 5 单元 602", picked.getAddress());
    }

    @Test
    public void addAddressRefusesMissingFieldsThenSavesADefaultAddress() {
        login();
        AddAddressActivity add = open(AddAddressActivity.class);
        // Each save attempt reports the first missing field, in the order receiver, phone, region.
        click(add, R.id.tv_opera);
        assertEquals("请输入收货人", lastToast());
        ((EditText) add.findViewById(R.id.et_username)).setText("小搭");
        click(add, R.id.tv_opera);
        assertEquals("请输入联系方式", lastToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("体育西路 1 号");
        // The detail line is filled, but without a region the save is still refused.
        click(add, R.id.tv_opera);
        assertEquals("请输入联系地址", lastToast());

        click(add, R.id.address_layout);
        // The region picker is a popup window with one list; each tap on item 0 moves to the next
        // of three levels, and sure confirms the choice.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int level = 0; level < 3; level++) {
            ((ListView) picker.findViewById(R.id.widget_lv_region)).performItemClick(null, 0, 0);
        }
        assertTrue(picker.findViewById(R.id.widget_tv_sure).performClick());
        // iv_default marks the new address as the default.
        click(add, R.id.iv_default);
        click(add, R.id.tv_opera);
        waitFor(add::isFinishing);

        RecyclerView rows = loaded(open(AddressListActivity.class), 3);
        // The new address lists last, with region and detail joined; as the new default it takes
        // the tag from the first row, so only one row carries it.
        assertEquals("广东省广州市天河区体育西路 1 号", rowText(rows, 2, R.id.tv_address));
        assertEquals(View.VISIBLE, row(rows, 2, R.id.tv_default_tag).getVisibility());
        assertEquals(View.GONE, row(rows, 0, R.id.tv_default_tag).getVisibility());
    }

    @Test
    public void editAddressLoadsSavesAndDeletes() {
        login();
        Intent two = intent(EditAddressActivity.class).putExtra("addressId", 2);
        EditAddressActivity edit = open(EditAddressActivity.class, two);
        // The region text shows the address has loaded before the name is changed; here the region
        // parts are joined by spaces.
        waitFor(() -> "北京市 北京市 朝阳区".equals(text(edit, R.id.tv_address)));
        ((EditText) edit.findViewById(R.id.et_username)).setText("老搭");
        click(edit, R.id.iv_default);
        click(edit, R.id.tv_opera);
        waitFor(edit::isFinishing);
        RecyclerView rows = loaded(open(AddressListActivity.class), 2);
        assertEquals("老搭", rowText(rows, 1, R.id.tv_username));
        assertEquals(View.VISIBLE, row(rows, 1, R.id.tv_default_tag).getVisibility());

        // Reopening with the same intent works because two holds only the addressId.
        EditAddressActivity delete = open(EditAddressActivity.class, two);
        click(delete, R.id.btn_delete);
        waitFor(delete::isFinishing);
        loaded(open(AddressListActivity.class), 1);
    }

    @Test
    public void collectedGoodsAndShopsIncomeWalletAndAbout() {
        login();
        RecyclerView goods = loaded(open(CollectGoodsActivity.class), 2);
        assertEquals("东北五常大米", rowText(goods, 0, R.id.tv_goods_name));
        assertTrue(row(goods, 1, R.id.goods_layout).performClick());
        // The second collected goods row opens its detail by goodsNo.
        assertStarted(GoodsInfoActivity.class, "goodsNo", "G006");

        assertEquals("绿野果园", rowText(loaded(open(CollectSellerActivity.class), 1), 0, R.id.tv_seller_name));

        RecyclerView income = loaded(open(IncomeActivity.class), 4);
        assertEquals("好友购买商品分润", rowText(income, 0, R.id.tv_content));
        assertEquals("12.50", rowText(income, 0, R.id.tv_money));
        // Only the length of the time is checked: 16 characters, the same as a date with hours and
        // minutes in the form the order detail matches.
        assertEquals(16, rowText(income, 0, R.id.tv_time).length());

        WalletActivity wallet = open(WalletActivity.class);
        // The balance arrives after the screen opens, so the test waits for it.
        waitFor(() -> "128.50".equals(text(wallet, R.id.tv_balance)));

        AbortActivity about = open(AbortActivity.class);
        assertEquals("v1.0", text(about, R.id.tv_version));
        click(about, R.id.about_layout);
        assertStarted(WebViewActivity.class, "url", "https://mp.weixin.qq.com/s/Itm4cr7LFHQ-Eh_b8G0Ubw");
    }

    @Test
    public void donatedGoodsOpenTheOrderRefreshAndLoadTheNextPage() throws Exception {
        login();
        UserHelpGoodsActivity screen = open(UserHelpGoodsActivity.class);
        RecyclerView list = loaded(screen, 1);
        assertTrue(row(list, 0, R.id.goods_layout).performClick());
        // The one seeded donation opens its dream order by orderNo.
        assertStarted(DreamOrderInfoActivity.class, "orderNo", "HO002");

        for (int i = 0; i < 20; i++) {  // 21 donations in all, 20 a page
            Map<String, Object> order = new HashMap<>();
            order.put("userId", 1);
            order.put("dreamNo", "D002");
            order.put("goodsFace", "g.png");
            order.put("goodsName", "围巾" + i);
            order.put("skuParams", "红色");
            order.put("goodsNum", 1);
            // Orders are created through the app's own API, blocking until each is done, with no
            // UI involved.
            RetrofitUtils.getInstance().getApi(screen, DreamService.class).createOrderOld(order).toBlocking().single();
        }
        // Down at y 10 and up at y 400 make a downward drag on the list, which refreshes it with
        // the new orders.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 400, 0));
        loaded(screen, 20);
        // Newest first: the last order made in the loop, index 19, heads the page.
        assertEquals("围巾19", rowText(list, 0, R.id.tv_goods_name));

        // The first load-more fails on a lost network; the next one still brings the second page.
        offline(() -> list.scrollBy(0, 100000));
        // Each poll scrolls up one pixel and back to the end, so the list sees a new scroll to the
        // bottom and asks for page two again.
        waitFor(() -> {
            list.scrollBy(0, -1);
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 21;
        });
        // Row 20 is off screen, so it is scrolled into view and bound before it is read.
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        // The 21st row is the oldest donation, the seeded one.
        assertEquals("保温水壶", rowText(list, 20, R.id.tv_goods_name));
    }
}
