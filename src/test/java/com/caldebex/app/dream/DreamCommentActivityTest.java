package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.api.DreamService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DreamCommentActivityTest extends DreamScreenTest {

    private static DreamCommentActivity openComments() {
        return open(DreamCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DreamCommentActivity.class).putExtra("dreamNo", "D001"));
    }

    private static void send(DreamCommentActivity screen, String content) {
        EditText input = screen.findViewById(R.id.et_content);
        input.setText(content);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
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
            assertEquals(0, service.dreamComment(map).toBlocking().single().getCode());
        }
        DreamCommentActivity screen = openComments();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollBy(0, 100000);  // to the end: the next page is loaded
        waitFor(() -> rows.getAdapter().getItemCount() == 22);

        send(screen, "新的评论");
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(0);
        assertEquals("新的评论", ((TextView) row(rows, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("", text(screen, R.id.et_content));
    }

    @Test
    public void emptyOrLoggedOutCommentIsRefused() {
        DreamCommentActivity screen = openComments();
        send(screen, "你好");
        assertEquals("请先登录", lastToast());
        login();
        send(screen, "");
        assertEquals("请说点什么", lastToast());
    }
}
