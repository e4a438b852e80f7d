package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.show.PublishDreamTrendsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PublishDreamTrendsActivityTest extends DreamScreenTest {

    @Test
    public void trendWithImagesShowsInTheDreamsTrends() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishDreamTrendsActivity.class).putExtra("dreamNo", "D002");
        PublishDreamTrendsActivity publish = open(PublishDreamTrendsActivity.class, intent);
        click(publish, R.id.tv_opera);
        assertEquals("请填写内容", lastToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("毛巾已经买好了");
        click(publish, R.id.tv_opera);
        assertEquals("先选择图片", lastToast());
        RecyclerView pics = publish.findViewById(R.id.recyclerview);
        clickIn(row(pics, 0), R.id.iv_choose_pic);
        pickImages(publish, 1);
        waitFor(() -> pics.getAdapter().getItemCount() == 2);
        click(publish, R.id.tv_opera);
        waitFor(publish::isFinishing);
        assertEquals("发布成功", lastToast());

        intent.setClass(RuntimeEnvironment.getApplication(), DreamTrendsActivity.class);
        View trend = row(open(DreamTrendsActivity.class, intent).findViewById(R.id.recyclerview), 0);
        assertEquals("毛巾已经买好了", ((TextView) trend.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, ((RecyclerView) trend.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
