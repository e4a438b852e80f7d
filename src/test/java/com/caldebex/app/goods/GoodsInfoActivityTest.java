/*
 * Tests the goods detail screen. It covers the spec sheet, which updates the price and the choice
 * text and adds to the cart; following and unfollowing; wish-list adds through the same sheet; and
 * buy now, which leads to ComfireOrderActivity. It also covers the offline case, where the SKU
 * list never loads, and which actions need a login. Success messages arrive in a custom toast view
 * read by customToast, while refusals are plain toasts read by lastToast. openGoods waits until
 * both the price and the name are filled in, because they arrive after the screen opens.
 */
package com.caldebex.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.order.ComfireOrderActivity;
import com.caldebex.app.seller.SellerInfoActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodsInfoActivityTest extends StandInTest {

    /**
     * Opens the detail screen for a goodsNo and blocks until the name and the price are non-empty,
     * since the later assertions need the loaded data.
     */
    private static GoodsInfoActivity openGoods(String goodsNo) {
        GoodsInfoActivity goods = open(GoodsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("goodsNo", goodsNo));
        waitFor(() -> text(goods, R.id.tv_price).length() > 0 && text(goods, R.id.tv_goods_name).length() > 0);
        return goods;
    }

    /**
     * Clicks a view in a dialog and idles the main looper, so the dialog's effects reach the
     * screen before the next assertion.
     */
    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the screen's own centred toast, or null while another toast is the latest. */
    private static String customToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A plain toast has no custom view or no tv_tips, which gives null, so waitFor keeps
        // polling instead of throwing.
        View tips = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_tips);
        return tips == null ? null : ((TextView) tips).getText().toString();
    }

    @Test
    public void detailSpecSheetAndAddToCart() {
        login();
        GoodsInfoActivity goods = openGoods("G002");
        assertEquals("烟台红富士苹果", text(goods, R.id.tv_goods_name));
        assertEquals("￥49.00", text(goods, R.id.tv_price));
        assertEquals("12个装1件", text(goods, R.id.tv_choose_params));
        assertEquals("关注", text(goods, R.id.tv_collect));
        assertEquals(2, ((ViewGroup) goods.findViewById(R.id.goods_info_layout)).getChildCount());

        click(goods, R.id.btn_join_cart);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup tags = sheet.findViewById(R.id.param_value_layout);
        // The sheet has one tag per SKU value, here three, and the test picks the third.
        assertEquals(3, tags.getChildCount());
        tags.getChildAt(2).performClick();
        assertEquals("已选：礼盒装 18个", ((TextView) sheet.findViewById(R.id.tv_sku_param)).getText().toString());
        assertEquals("30", ((TextView) sheet.findViewById(R.id.tv_stock)).getText().toString());
        clickIn(sheet, R.id.widget_btn_increase);
        clickIn(sheet, R.id.btn_sure);
        // After confirming, the detail's price and choice text follow the SKU and count chosen in
        // the sheet, with the count raised to 2 by one increase.
        assertEquals("￥99.00", text(goods, R.id.tv_price));
        assertEquals("礼盒装 18个2件", text(goods, R.id.tv_choose_params));
        waitFor(() -> "加入购物车成功".equals(customToast()));

        // The cart, opened from the detail page, now holds the chosen SKU twice.
        click(goods, R.id.cart_layout);
        // Reusing cartRow means the test waits for the cart to load before it reads the row.
        View row = GoodsCartActivityTest.cartRow(open(GoodsCartActivity.class, nextStarted()), 0, 0);
        assertEquals("礼盒装 18个", ((TextView) row.findViewById(R.id.tv_sku_param)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.widget_tv_amount)).getText().toString());
    }

    @Test
    public void followWishListAndBuyNow() {
        login();
        GoodsInfoActivity goods = openGoods("G005");
        click(goods, R.id.collect_layout);
        waitFor(() -> "已关注".equals(text(goods, R.id.tv_collect)));
        // A freshly opened detail screen also reads as followed, so the follow is kept beyond the
        // first screen.
        assertEquals("已关注", text(openGoods("G005"), R.id.tv_collect));
        click(goods, R.id.collect_layout);
        waitFor(() -> "关注".equals(text(goods, R.id.tv_collect)));

        // 500g is on the wish list already: the stand-in's message is shown; 1000g is added.
        click(goods, R.id.dream_cart_layout);
        // The first wish-list add keeps the default SKU, which is already on the list, so the
        // refusal comes back as a plain toast.
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_sure);
        waitFor(() -> "该商品已在心愿单中".equals(lastToast()));
        click(goods, R.id.dream_cart_layout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.param_value_layout)).getChildAt(1).performClick();
        clickIn(sheet, R.id.btn_sure);
        waitFor(() -> "加入圆梦清单成功".equals(customToast()));

        click(goods, R.id.btn_order);
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_sure);
        // Buy now starts the order screen only after an asynchronous step, so the test peeks until
        // the intent exists and then takes it.
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(ComfireOrderActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one id is passed, for the goods just bought.
        assertEquals(1, next.getStringArrayListExtra("idList").size());
    }

    @Test
    public void specSheetStaysShutWithoutTheSkuList() throws IOException {
        // Inside offline, loading fails: the detail screen shows the load failure toast, and the
        // spec button then shows its own refusal instead of opening a sheet.
        offline(() -> {
            GoodsInfoActivity goods = open(GoodsInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("goodsNo", "G002"));
            waitFor(() -> "加载失败".equals(lastToast()));
            click(goods, R.id.choose_layout);
            assertEquals("商品规格加载失败", lastToast());
        });
    }

    @Test
    public void sellerCartAndCallTheSellerWithLoginChecks() {
        // This test starts without a login, so both cart actions must be refused.
        GoodsInfoActivity goods = openGoods("G001");
        Dialog loading = ShadowDialog.getLatestDialog();
        click(goods, R.id.btn_join_cart);
        assertEquals("请先登录", lastToast());
        // The join-cart refusal opens no sheet: the latest dialog is still the one that was latest
        // right after the screen opened.
        assertSame(loading, ShadowDialog.getLatestDialog());
        click(goods, R.id.cart_layout);
        assertNull(nextStarted());

        // The seller page opens without a login and receives the goods' sellerNo.
        click(goods, R.id.seller_layout);
        Intent seller = nextStarted();
        assertEquals(SellerInfoActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals("SL01", seller.getStringExtra("sellerNo"));

        // Calling asks first in a confirm dialog naming the phone number; its sure button starts
        // ACTION_CALL with a tel: URI of the same number.
        click(goods, R.id.oppoint_layout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("拨打13700000001", ((TextView) confirm.findViewById(R.id.widget_tv_tips)).getText().toString());
        clickIn(confirm, R.id.widget_btn_sure);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());

        // After logging in, the same cart button now starts GoodsCartActivity.
        login();
        click(goods, R.id.cart_layout);
        assertEquals(GoodsCartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
