package com.caldebex.app.show;

import static com.caldebex.app.show.TopicInfoActivityTest.openTopic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.base.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShowTrendsInfoActivityTest extends StandInTest {

    /** The detail of topic T001's trend, opened from the topic page as the app opens it. */
    private static ShowTrendsInfoActivity openTrend() {
        RecyclerView list = openTopic("T001", 1).findViewById(R.id.recyclerview);
        row(list, 1).findViewById(R.id.trends_layout).performClick();
        ShowTrendsInfoActivity detail = open(ShowTrendsInfoActivity.class, nextStarted());
        RecyclerView comments = detail.findViewById(R.id.recyclerview);
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        return detail;
    }

    private static void send(ShowTrendsInfoActivity detail, String content) {
        EditText input = detail.findViewById(R.id.et_content);
        input.setText(content);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static String firstComment(RecyclerView comments) {
        comments.scrollToPosition(0);
        return text(row(comments, 1), R.id.tv_content);
    }

    @Test
    public void postedCommentShowsFirstAlsoAfterLoadMore() {
        login();
        ShowTrendsInfoActivity detail = openTrend();
        RecyclerView comments = detail.findViewById(R.id.recyclerview);
        assertEquals("看着就好吃！", firstComment(comments));
        for (int i = 1; i <= 20; i++) {
            String content = "评论" + i;
            send(detail, content);
            waitFor(() -> content.equals(firstComment(comments)));
        }
        assertEquals("", text(detail, R.id.et_content));
        // 21 comments: the first page shows 20, scrolling to the end loads the last one.
        assertEquals(21, comments.getAdapter().getItemCount());
        comments.scrollBy(0, 100000);
        waitFor(() -> comments.getAdapter().getItemCount() == 22);

        send(detail, "新评论");
        waitFor(() -> "新评论".equals(firstComment(comments)));
        assertEquals(21, comments.getAdapter().getItemCount());
    }

    @Test
    public void commentAndLikeNeedLoginAndCommentNeedsText() {
        ShowTrendsInfoActivity detail = openTrend();
        RecyclerView comments = detail.findViewById(R.id.recyclerview);
        send(detail, "好看");
        assertEquals("请先登录", lastToast());
        row(comments, 0).findViewById(R.id.praise_layout).performClick();
        assertEquals("请先登录", lastToast());
        assertEquals("12", text(row(comments, 0), R.id.tv_praise));

        login();
        send(detail, "");
        assertEquals("请说点什么", lastToast());
        assertEquals(2, comments.getAdapter().getItemCount());
    }

    @Test
    public void detailLikesOpensImageAndTopicAndShares() {
        login();
        ShowTrendsInfoActivity detail = openTrend();
        RecyclerView comments = detail.findViewById(R.id.recyclerview);
        assertEquals("秀场正文", text(detail, R.id.tv_title));

        row(comments, 0).findViewById(R.id.praise_layout).performClick();
        assertEquals("13", text(row(comments, 0), R.id.tv_praise));

        RecyclerView images = row(comments, 0).findViewById(R.id.recyclerview);
        row(images, 0).findViewById(R.id.iv_pic).performClick();
        Intent photo = nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(2, photo.getStringArrayListExtra("imgList").size());

        TextView content = row(comments, 0).findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(content);
        Intent topic = nextStarted();
        assertEquals(TopicInfoActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("T001", topic.getStringExtra("topicNo"));

        click(detail, R.id.opera_layout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.friend_layout).performClick();
        assertFalse(sheet.isShowing());

        RecyclerView trends = open(TopicInfoActivity.class, topic).findViewById(R.id.recyclerview);
        waitFor(() -> trends.getAdapter().getItemCount() == 2);
        assertEquals("13", text(row(trends, 1), R.id.tv_praise));
    }
}
