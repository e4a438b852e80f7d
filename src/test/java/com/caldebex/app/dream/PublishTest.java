/*
 * Tests publishing a dream and publishing a dream trend. The dream test fills the form in
 * validation order (title, cover, content), picks two extra pictures, borrows a wish from
 * MyDreamGoodsActivity in choose mode and hands its result back by hand, then accepts the review
 * dialog and finds the dream at the top of MyDreamActivity. The trend test checks its two refusals
 * (no text, then no image), uploads one image and reads the new trend, with its one picture, in
 * DreamTrendsActivity.
 */
package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.caldebex.R;
import com.caldebex.app.goods.MyDreamGoodsActivity;
import com.caldebex.app.show.PublishDreamTrendsActivity;
import com.caldebex.widget.InputTipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a dream, and a trend of a dream. */
public class PublishTest extends DreamScreenTest {

    /**
     * Sets the text without a click or a looper idle; the character counter check that follows
     * relies on the text watchers running at once.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void publishedDreamWaitsForReviewInMyDreams() throws Exception {
        login();
        PublicDreamActivity publish = open(PublicDreamActivity.class);
        click(publish, R.id.opera_layout);
        assertEquals("请填写圆梦标题", lastToast());
        type(publish, R.id.tv_dream_name, "给山区小学送图书");
        click(publish, R.id.iv_dream_face);
        pickImages(publish, 1);
        // Pressed again until the cover is uploaded: then the empty text is refused.
        waitFor(() -> {
            click(publish, R.id.opera_layout);
            return "请填写圆梦内容".equals(lastToast());
        });
        type(publish, R.id.et_content, "孩子们想要一个图书角。");
        // The counter shows the typed length over the limit: the content has 11 characters, so it
        // reads "11/1000".
        assertEquals("11/1000", text(publish, R.id.tv_number));
        type(publish, R.id.et_username, "陈老师");
        type(publish, R.id.et_phone, "13500000000");
        type(publish, R.id.et_address_detail, "云南省大理州某小学");

        View pics = publish.findViewById(R.id.pic_recycler);
        // Row 0 of the picture list is the add tile, and its button opens the picker.
        clickIn(row(pics, 0), R.id.iv_choose_pic);
        pickImages(publish, 2);
        waitFor(() -> count(pics) == 3);  // the add tile and two uploads

        click(publish, R.id.choose_layout);
        Intent choose = nextStarted();
        // The dream screen opens the wish list in choose mode, marked by the int extra
        // isChooseGoods set to 1.
        assertEquals(1, choose.getIntExtra("isChooseGoods", 0));
        MyDreamGoodsActivity wishes = open(MyDreamGoodsActivity.class, choose);
        // Choosing the first wish opens a sheet; confirming it sets the wish screen's result.
        clickIn(row(wishes.findViewById(R.id.recyclerview), 0), R.id.tv_choose);
        clickIn(sheet(), R.id.btn_sure);
        // The result is not routed back automatically here, so the test passes the wish screen's
        // result intent to the publish screen as the answer to the choose intent.
        shadowOf(publish).receiveResult(choose, Activity.RESULT_OK, shadowOf(wishes).getResultIntent());
        assertEquals(1, count(publish.findViewById(R.id.goods_recycler)));

        click(publish, R.id.opera_layout);
        // The submit shows an InputTipsDialog once the answer arrives, so the test waits on the
        // type of the latest dialog rather than on a toast.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputTipsDialog);
        Dialog review = ShadowDialog.getLatestDialog();
        assertEquals("您的圆梦已提交审核，1到3个工作日审核完成，请耐心等待", text(review.findViewById(android.R.id.content), R.id.widget_tv_tips));
        // Confirming the review dialog starts MyDreamActivity and finishes the publish screen.
        review.findViewById(R.id.widget_btn_sure).performClick();
        assertEquals(MyDreamActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(publish.isFinishing());
        View mine = open(MyDreamActivity.class).findViewById(R.id.recyclerview);
        assertEquals("给山区小学送图书", text(row(mine, 0), R.id.tv_dream_name));
    }

    @Test
    public void trendWithImagesShowsInTheDreamsTrends() throws Exception {
        login();
        // The trend is tied to dream D002 through the "dreamNo" extra, the same extra
        // DreamTrendsActivity is opened with later.
        PublishDreamTrendsActivity publish = open(PublishDreamTrendsActivity.class, screen(PublishDreamTrendsActivity.class, "dreamNo", "D002"));
        click(publish, R.id.tv_opera);
        assertEquals("请填写内容", lastToast());
        type(publish, R.id.et_content, "毛巾已经买好了");
        click(publish, R.id.tv_opera);
        assertEquals("先选择图片", lastToast());
        View pics = publish.findViewById(R.id.recyclerview);
        clickIn(row(pics, 0), R.id.iv_choose_pic);
        pickImages(publish, 1);
        // Two rows means the add tile plus the one uploaded image.
        waitFor(() -> count(pics) == 2);
        click(publish, R.id.tv_opera);
        waitFor(publish::isFinishing);
        assertEquals("发布成功", lastToast());

        View trend = row(open(DreamTrendsActivity.class, screen(DreamTrendsActivity.class, "dreamNo", "D002")).findViewById(R.id.recyclerview), 0);
        assertEquals("毛巾已经买好了", text(trend, R.id.tv_content));
        // Each trend row has its own nested image list, so one picked image gives one item.
        assertEquals(1, count(trend.findViewById(R.id.recyclerview)));
    }
}
