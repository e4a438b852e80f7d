/*
 * Runs PublishShowActivity end to end against the test backend. The screen is opened from the join
 * button on topic T001's page, and an image is picked by delivering a faked picker result that
 * points at a real PNG. After publishing, the test reads the topic page's trend list to find the
 * new trend. Other tests switch the topic through ChooseTopicActivity and publish without images.
 * The last one checks that publishing sends a logged-out user to the login screen and refuses
 * empty text.
 */
package com.caldebex.app.show;

import static com.caldebex.app.show.TopicInfoActivityTest.openTopic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;

public class PublishShowActivityTest extends StandInTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The publish screen as "join" on topic T001's page opens it. */
    private static PublishShowActivity openPublish() {
        TopicInfoActivity page = openTopic("T001", 1);
        click(page, R.id.tv_join_topic);
        // The started intent carries the showTopic extra that initView reads; without it the topic
        // line cannot be filled.
        return open(PublishShowActivity.class, nextStarted());
    }

    /** The topic line, put just above the text field. */
    private static TextView topicLine(PublishShowActivity publish) {
        EditText content = publish.findViewById(R.id.et_content);
        ViewGroup parent = (ViewGroup) content.getParent();
        // PublishShowActivity inserts its topic line at the text field's old index, pushing the
        // field down by one, so the line sits at index minus one.
        return (TextView) parent.getChildAt(parent.indexOfChild(content) - 1);
    }

    @Test
    public void publishesTextAndAnImageIntoTheTopic() throws Exception {
        login();
        PublishShowActivity publish = openPublish();
        assertEquals("#晒出我的家乡味#", topicLine(publish).getText().toString());

        RecyclerView images = publish.findViewById(R.id.recyclerview);
        // Clicking iv_choose_pic in row 0 starts the picker; nextStarted below returns that intent
        // so the result can be matched to it.
        row(images, 0).findViewById(R.id.iv_choose_pic).performClick();
        File png = folder.newFile("dish.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 8 by 8 PNG is written so the picked path names a decodable image file for the
            // upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // The picker never runs; its result arrives directly with the selectItems list the publish
        // screen reads.
        shadowOf(publish).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", picked));
        // A count of two shows the picked image has been added to the grid, which the publish
        // request's imgList is read from.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        ((EditText) publish.findViewById(R.id.et_content)).setText("家乡的腊肉");
        click(publish, R.id.tv_opera);
        waitFor(publish::isFinishing);
        assertEquals("发布成功", lastToast());

        RecyclerView trends = openTopic("T001", 2).findViewById(R.id.recyclerview);
        // The trend comes back as the topic tag followed by the text, and is read at row 1 of the
        // topic page's list.
        assertEquals("#晒出我的家乡味#家乡的腊肉", text(row(trends, 1), R.id.tv_content));
        // The trend's own image list holds the one image uploaded above.
        assertEquals(1, ((RecyclerView) row(trends, 1).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aChosenTopicIsPublishedInto() {
        login();
        PublishShowActivity publish = openPublish();
        topicLine(publish).performClick();
        Intent choose = nextStarted();
        ChooseTopicActivity chooser = open(ChooseTopicActivity.class, choose);
        RecyclerView topics = chooser.findViewById(R.id.recyclerview);
        // The seeded topics number four; the topic at row 1 is the one chosen.
        waitFor(() -> topics.getAdapter().getItemCount() == 4);
        assertEquals("春日踏青", text(row(topics, 1), R.id.tv_topic_name));
        row(topics, 1).performClick();
        assertTrue(chooser.isFinishing());
        ShadowActivity chosen = shadowOf(chooser);
        // Passing the same request intent lets the result match request code 0x02, so
        // onActivityResult replaces mShowTopic and the topic line.
        shadowOf(publish).receiveResult(choose, chosen.getResultCode(), chosen.getResultIntent());
        assertEquals("#春日踏青#", topicLine(publish).getText().toString());

        // Images are optional here.
        ((EditText) publish.findViewById(R.id.et_content)).setText("油菜花田");
        click(publish, R.id.tv_opera);
        waitFor(publish::isFinishing);
        // Finding the trend under T002 shows that the chosen topic's number, not T001, was sent as
        // topicNo.
        RecyclerView trends = openTopic("T002", 2).findViewById(R.id.recyclerview);
        assertEquals("#春日踏青#油菜花田", text(row(trends, 1), R.id.tv_content));
    }

    @Test
    public void publishingNeedsLoginAndText() {
        PublishShowActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_content)).setText("油菜花田");
        click(publish, R.id.tv_opera);
        // No user is saved yet, so the click starts the login screen and returns before any
        // request is made.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login();
        ((EditText) publish.findViewById(R.id.et_content)).setText("");
        click(publish, R.id.tv_opera);
        // Empty text is stopped before any request: a toast is shown and the screen stays open.
        assertEquals("请说点什么", lastToast());
        assertFalse(publish.isFinishing());
    }
}
