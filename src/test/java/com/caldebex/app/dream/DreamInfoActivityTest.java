package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.caldebex.R;
import com.caldebex.app.show.PublishDreamTrendsActivity;
import com.caldebex.entity.DreamGoods;
import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.junit.Test;

/** The type-1 dream list, a dream's detail, its sheets and sub-screens, and buying tickets. */
public class DreamInfoActivityTest extends DreamScreenTest {

    /**
     * The detail arrives over HTTP on another thread, so callers read the screen's fields only
     * after the dream name has been filled in.
     */
    private static DreamInfoActivity openDream(Intent intent) {
        DreamInfoActivity info = open(DreamInfoActivity.class, intent);
        waitFor(() -> text(info, R.id.tv_dream_name).length() > 0);
        return info;
    }

    @Test
    public void typeOneDreamsOpenTheirDetail() {
        View rows = open(DreamActivity.class).findViewById(R.id.recyclerview);
        row(rows, 0).performClick();
        assertEquals(3, count(rows));  // D001, D003, D005: type 1, reviewed
        // The intent the row click started is opened for real, so the detail is checked as the
        // list would show it.
        DreamInfoActivity info = openDream(nextStarted());
        assertEquals("帮果农把脐橙卖出大山", text(info, R.id.tv_dream_name));
        assertEquals("圆梦中", text(info, R.id.tv_dream_status));
        assertEquals("238", text(info, R.id.tv_total_num));  // 39.90 x 3 -> 120, 59.00 x 2 -> 118
        // 80 of 238 is 33.6%, shown as 34%.
        assertEquals("34%", text(info, R.id.tv_progress));  // 80 of 238
        // Opened without the isMine extra, the publish entry that the owner's test clicks stays
        // hidden.
        assertEquals(View.GONE, info.findViewById(R.id.public_layout).getVisibility());
        row(info.findViewById(R.id.recyclerview), 0).performClick();
        // Logged out, tapping a goods row only toasts and starts no screen.
        assertEquals("请先登录", lastToast());
        assertNull(nextStarted());
    }

    @Test
    public void aDreamWithNoTicketsToCollectShowsNoProgress() throws Exception {
        // D001's goods list emptied: its total ticket count is 0.
        restartWithSeed(seed -> seed.getAsJsonArray("dreams").get(0).getAsJsonObject().add("goodsList", new JsonArray()));
        View rows = open(DreamActivity.class).findViewById(R.id.recyclerview);
        assertEquals("0%", text(row(rows, 0), R.id.tv_progress));
        row(rows, 0).performClick();
        DreamInfoActivity info = openDream(nextStarted());
        assertEquals("0", text(info, R.id.tv_total_num));
        assertEquals("0%", text(info, R.id.tv_progress));
    }

    @Test
    public void ticketsAreBoughtFromTheHelpSheetWithTheChosenPayment() {
        login();
        List<Object> wechat = wechatRequests();
        DreamInfoActivity info = openDream(screen(DreamInfoActivity.class, "dreamNo", "D001"));
        // Row 1 of D001's goods: the started intent carries dream type 1 and that row's SKU.
        row(info.findViewById(R.id.recyclerview), 1).performClick();
        Intent fromRow = nextStarted();
        assertEquals(1, fromRow.getIntExtra("dreamType", 0));
        assertEquals("S0041", fromRow.<DreamGoods>getParcelableExtra("goods").getSkuNo());

        click(info, R.id.tv_my_help);
        row(sheet().findViewById(R.id.goods_recycler), 0).performClick();
        // Choosing a goods item in the sheet must dismiss the sheet.
        assertNull(sheet());
        Intent fromSheet = nextStarted();
        assertEquals(1, fromSheet.getIntExtra("dreamType", 0));
        PayDreamOrderActivity pay = open(PayDreamOrderActivity.class, fromSheet);
        assertEquals("总需要120张券", text(pay, R.id.tv_total_ticket));
        // Both counts are for the chosen goods: 120 tickets needed in all and 60 already
        // supported.
        assertEquals("已支持60张券", text(pay, R.id.tv_goods_ticket));
        click(pay, R.id.widget_btn_increase);
        click(pay, R.id.widget_btn_increase);
        assertEquals("￥3", text(pay, R.id.tv_pay_money));

        click(pay, R.id.choose_pay_layout);
        clickIn(sheet(), R.id.tv_wechatpay);
        assertEquals("微信支付", text(pay, R.id.tv_pay_name));
        click(pay, R.id.btn_pay);
        waitFor(() -> !wechat.isEmpty());
        assertTrue(((PayReq) wechat.get(0)).prepayId.startsWith("wxTO"));
        click(pay, R.id.choose_pay_layout);
        clickIn(sheet(), R.id.tv_alipay);
        click(pay, R.id.btn_pay);
        waitFor(() -> "支付失败".equals(lastToast()));  // the Alipay stand-in never pays

        DreamInfoActivity again = openDream(screen(DreamInfoActivity.class, "dreamNo", "D001"));
        assertEquals("80", text(again, R.id.tv_goods_num));  // neither order was paid: no tickets counted
    }

    @Test
    public void shareSendsTheDreamsPageWithItsPictureToWechat() {
        List<Object> sent = wechatRequests();
        DreamInfoActivity info = openDream(screen(DreamInfoActivity.class, "dreamNo", "D001"));
        click(info, R.id.tv_help_together);
        // quan_layout shares to the timeline scene, checked below together with the title and page
        // URL built from the dream.
        clickIn(sheet(), R.id.quan_layout);
        waitFor(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("【星愿计划】帮果农把脐橙卖出大山", req.message.title);
        assertEquals("http://app.dreamsite.example/dreamInfo?dreamNo=D001", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail must be present and at most 32 * 1024 bytes.
        assertTrue(req.message.thumbData.length > 0 && req.message.thumbData.length <= 32 * 1024);
    }

    @Test
    public void ownDreamOpensItsSubScreensWithTheDreamNo() {
        // D002 opened with isMine set to 1, as the my-dreams list does for the user's own dreams.
        DreamInfoActivity info = openDream(screen(DreamInfoActivity.class, "dreamNo", "D002").putExtra("isMine", 1));
        int[] ids = {R.id.tv_trends, R.id.public_layout, R.id.tv_pro, R.id.help_layout, R.id.tv_comment, R.id.comment_layout};
        Class<?>[] screens = {DreamTrendsActivity.class, PublishDreamTrendsActivity.class, DreamProActivity.class,
                HelpGoodsActivity.class, DreamCommentActivity.class, DreamCommentActivity.class};
        // Each ids[i] is paired with screens[i]; both comment entries lead to
        // DreamCommentActivity, and every started intent must carry D002.
        for (int i = 0; i < ids.length; i++) {
            click(info, ids[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("D002", next.getStringExtra("dreamNo"));
        }
    }
}
