package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.caldebex.R;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.DreamService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A dream's progress, trends and comments; my dreams and the dreams I helped. */
public class DreamListsTest extends DreamScreenTest {

    @Test
    public void progressAndTrendsShowWithTheirImages() {
        View pros = open(DreamProActivity.class, screen(DreamProActivity.class, "dreamNo", "D001")).findViewById(R.id.recyclerview);
        assertEquals("果园开始采摘啦。", text(row(pros, 1), R.id.tv_content));
        // In the progress list, row 1 has no images and row 0 has two.
        assertEquals(0, count(row(pros, 1).findViewById(R.id.recyclerview)));
        assertEquals(2, count(row(pros, 0).findViewById(R.id.recyclerview)));
        View trends = open(DreamTrendsActivity.class, screen(DreamTrendsActivity.class, "dreamNo", "D001")).findViewById(R.id.recyclerview);
        assertEquals("感谢大家，目前已经筹到三分之一。", text(row(trends, 0), R.id.tv_content));
        assertEquals(1, count(row(trends, 0).findViewById(R.id.recyclerview)));
    }

    @Test
    public void rowsReusedWhileScrollingShowOnlyTheirOwnImages() throws Exception {
        // D001 gets six more entries with images, then six without, in progress and in trends.
        restartWithSeed(seed -> {
            // Each table gets twelve copies of its first entry: the first six keep that entry's
            // images and the last six get an empty list under the table's own image key.
            for (String table : new String[]{"dreamPros", "dreamTrends"}) {
                JsonArray rows = seed.getAsJsonArray(table);
                JsonObject first = rows.get(0).getAsJsonObject();
                for (int i = 0; i < 12; i++) {
                    JsonObject copy = first.deepCopy();
                    copy.addProperty("content", i < 6 ? "有图" : "无图");
                    if (i >= 6) copy.add(table.equals("dreamPros") ? "proImgList" : "trendsImgList", new JsonArray());
                    rows.add(copy);
                }
            }
        });
        for (Class<? extends Activity> screen : Arrays.asList(DreamProActivity.class, DreamTrendsActivity.class)) {
            RecyclerView rows = open(screen, screen(screen, "dreamNo", "D001")).findViewById(R.id.recyclerview);
            // More than 12 rows means the appended copies have arrived.
            waitFor(() -> count(rows) > 12);
            // Scrolling far past the end rebinds recycled row views to later entries, so a view
            // that showed images may now hold an entry with none.
            rows.scrollBy(0, 100000);
            int checked = 0;
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (text(rows.getChildAt(i), R.id.tv_content).equals("无图")) {
                    assertEquals(0, count(rows.getChildAt(i).findViewById(R.id.recyclerview)));
                    checked++;
                }
            }
            // Only the children laid out at the end are checked, so at least one entry without
            // images must have been among them.
            assertTrue(checked > 0);
        }
    }

    @Test
    public void myDreamsOpenAsMineAndHelpedOnesNot() {
        login();
        View mine = open(MyDreamActivity.class).findViewById(R.id.recyclerview);
        assertEquals("我想给妈妈一个生日惊喜", text(row(mine, 1), R.id.tv_dream_name));
        assertEquals(2, count(mine));
        row(mine, 1).performClick();
        Intent next = nextStarted();
        assertEquals("D004", next.getStringExtra("dreamNo"));
        // Own dreams pass isMine 1; the helped dream passes none, which the default of -1 coming
        // back shows.
        assertEquals(1, next.getIntExtra("isMine", 0));

        View helped = open(MyJoinDreamActivity.class).findViewById(R.id.recyclerview);
        row(helped, 0).performClick();
        assertEquals(1, count(helped));
        next = nextStarted();
        assertEquals("D001", next.getStringExtra("dreamNo"));
        assertEquals(-1, next.getIntExtra("isMine", -1));
    }

    private static DreamCommentActivity send(DreamCommentActivity comments, String content) {
        EditText input = comments.findViewById(R.id.et_content);
        input.setText(content);
        // The keyboard's send action submits the comment, as the send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        return comments;
    }

    @Test
    public void afterLoadMoreANewCommentReloadsTheFirstPage() {
        int userId = login().getUserId();
        DreamService service = RetrofitUtils.getInstance().getApi(RuntimeEnvironment.getApplication(), DreamService.class);
        for (int i = 0; i < 20; i++) {  // 22 comments in all: two pages of 20
            Map<String, Object> map = new HashMap<>();
            map.put("dreamNo", "D001");
            map.put("content", "评论" + i);
            map.put("userId", userId);
            // Each post is waited on with toBlocking, so all twenty are stored before the screen
            // opens; code 0 is taken as success.
            assertEquals(0, service.dreamComment(map).toBlocking().single().getCode());
        }
        DreamCommentActivity comments = open(DreamCommentActivity.class, screen(DreamCommentActivity.class, "dreamNo", "D001"));
        RecyclerView rows = comments.findViewById(R.id.recyclerview);
        waitFor(() -> count(rows) == 20);
        rows.scrollBy(0, 100000);  // to the end: the next page is loaded
        waitFor(() -> count(rows) == 22);

        send(comments, "新的评论");
        // Back to 20 after sending means the list was replaced by a fresh first page, not appended
        // to.
        waitFor(() -> count(rows) == 20);
        rows.scrollToPosition(0);
        // The new comment heads the first page, and the input box has been cleared.
        assertEquals("新的评论", text(row(rows, 0), R.id.tv_content));
        assertEquals("", text(comments, R.id.et_content));
    }

    @Test
    public void emptyOrLoggedOutCommentIsRefused() {
        DreamCommentActivity comments = open(DreamCommentActivity.class, screen(DreamCommentActivity.class, "dreamNo", "D001"));
        // The first send has text, so the refusal comes from being logged out; after login, the
        // empty text is refused instead.
        send(comments, "你好");
        assertEquals("请先登录", lastToast());
        login();
        send(comments, "");
        assertEquals("请说点什么", lastToast());
    }
}
