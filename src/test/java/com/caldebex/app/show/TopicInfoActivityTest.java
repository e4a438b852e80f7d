package com.caldebex.app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.base.PhotoViewActivity;
import com.caldebex.entity.ShowTopic;
import com.caldebex.entity.ShowTrends;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TopicInfoActivityTest extends StandInTest {

    /** The topic page as a "#topic#" tap opens it, once its header and trends are shown. */
    static TopicInfoActivity openTopic(String topicNo, int trends) {
        TopicInfoActivity page = open(TopicInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicInfoActivity.class).putExtra("topicNo", topicNo));
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == trends + 1 && !text(row(list, 0), R.id.tv_topic_name).isEmpty());
        return page;
    }

    @Test
    public void topicPageLikesOpensSharesAndJoins() {
        login();
        TopicInfoActivity page = openTopic("T001", 1);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        assertEquals("晒出我的家乡味", text(row(list, 0), R.id.tv_topic_name));
        assertEquals("1人参与讨论", text(row(list, 0), R.id.tv_topic_hot));
        assertEquals("#晒出我的家乡味#家里刚摘的脐橙，又甜又多汁。", text(row(list, 1), R.id.tv_content));

        row(list, 1).findViewById(R.id.praise_layout).performClick();
        assertEquals("13", text(row(list, 1), R.id.tv_praise));

        RecyclerView images = row(list, 1).findViewById(R.id.recyclerview);
        row(images, 1).findViewById(R.id.iv_pic).performClick();
        Intent photo = nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getIntExtra("currentPosition", -1));
        assertEquals(2, photo.getStringArrayListExtra("imgList").size());

        row(list, 1).findViewById(R.id.trends_layout).performClick();
        Intent detail = nextStarted();
        assertEquals(ShowTrendsInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((ShowTrends) detail.getParcelableExtra("trends")).getTrendsId().intValue());

        List<Object> sent = wechatRequests();
        click(page, R.id.tv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.quan_layout).performClick();
        assertFalse(sheet.isShowing());
        waitFor(() -> !sent.isEmpty());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(0)).scene);

        click(page, R.id.tv_join_topic);
        Intent join = nextStarted();
        assertEquals(PublishShowActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("T001", ((ShowTopic) join.getParcelableExtra("showTopic")).getTopicNo());

        // The like was kept by the server: a new visit shows it.
        RecyclerView again = openTopic("T001", 1).findViewById(R.id.recyclerview);
        assertEquals("13", text(row(again, 1), R.id.tv_praise));
    }

    @Test
    public void shareBeforeTheTopicHasLoadedSendsNothing() throws Exception {
        List<Object> sent = wechatRequests();
        offline(() -> {
            TopicInfoActivity page = open(TopicInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TopicInfoActivity.class).putExtra("topicNo", "T001"));
            click(page, R.id.tv_share);
            ShadowDialog.getLatestDialog().findViewById(R.id.friend_layout).performClick();
        });
        assertTrue(sent.isEmpty());
    }
}
