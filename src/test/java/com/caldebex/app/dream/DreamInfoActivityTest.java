package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.show.PublishDreamTrendsActivity;
import com.caldebex.entity.DreamGoods;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DreamInfoActivityTest extends DreamScreenTest {

    private static DreamInfoActivity openDream(String dreamNo, int isMine) {
        DreamInfoActivity info = open(DreamInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), DreamInfoActivity.class)
                .putExtra("dreamNo", dreamNo).putExtra("isMine", isMine));
        waitFor(() -> text(info, R.id.tv_dream_name).length() > 0);
        return info;
    }

    @Test
    public void typeOneDreamsOpenTheirDetail() {
        DreamActivity list = open(DreamActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        row(rows, 0).performClick();
        assertEquals(3, rows.getAdapter().getItemCount());  // D001, D003, D005: type 1, reviewed
        Intent next = nextStarted();
        assertEquals("D001", next.getStringExtra("dreamNo"));

        DreamInfoActivity info = open(DreamInfoActivity.class, next);
        waitFor(() -> "帮果农把脐橙卖出大山".equals(text(info, R.id.tv_dream_name)));
        assertEquals("圆梦中", text(info, R.id.tv_dream_status));
        assertEquals("238", text(info, R.id.tv_total_num));  // 39.90 x 3 -> 120, 59.00 x 2 -> 118
        assertEquals("34%", text(info, R.id.tv_progress));  // 80 of 238
        assertEquals(View.GONE, info.findViewById(R.id.public_layout).getVisibility());
        row(info.findViewById(R.id.recyclerview), 0).performClick();
        assertEquals("请先登录", lastToast());
    }

    @Test
    public void goodsRowAndHelpSheetOpenThePayment() {
        login();
        DreamInfoActivity info = openDream("D001", 0);
        row(info.findViewById(R.id.recyclerview), 1).performClick();
        Intent pay = nextStarted();
        assertEquals(PayDreamOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("dreamType", 0));
        assertEquals("S0041", pay.<DreamGoods>getParcelableExtra("goods").getSkuNo());

        click(info, R.id.tv_my_help);
        Dialog sheet = ShadowDialog.getLatestDialog();
        row(sheet.findViewById(R.id.goods_recycler), 0).performClick();
        assertFalse(sheet.isShowing());
        pay = nextStarted();
        assertEquals("D001", pay.getStringExtra("dreamNo"));
        assertEquals("S0011", pay.<DreamGoods>getParcelableExtra("goods").getSkuNo());
    }

    @Test
    public void shareSendsTheDreamsPageToWechat() {
        List<Object> sent = wechatRequests();
        DreamInfoActivity info = openDream("D001", 0);
        click(info, R.id.tv_help_together);
        clickIn(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.quan_layout);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("【星愿计划】帮果农把脐橙卖出大山", req.message.title);
        assertEquals("http://app.dreamsite.example/dreamInfo?dreamNo=D001", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void ownDreamOpensItsSubScreensWithTheDreamNo() {
        DreamInfoActivity info = openDream("D002", 1);
        int[] ids = {R.id.tv_trends, R.id.public_layout, R.id.tv_pro, R.id.help_layout, R.id.tv_comment, R.id.comment_layout};
        Class<?>[] screens = {DreamTrendsActivity.class, PublishDreamTrendsActivity.class, DreamProActivity.class,
                HelpGoodsActivity.class, DreamCommentActivity.class, DreamCommentActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(info, ids[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("D002", next.getStringExtra("dreamNo"));
        }
    }
}
