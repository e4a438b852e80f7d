package com.caldebex.app.dream;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Progress and trends of a dream, my dreams and the dreams I helped. */
public class DreamListsTest extends DreamScreenTest {

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int images(View row) {
        return ((RecyclerView) row.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void progressAndTrendsShowWithTheirImages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DreamProActivity.class).putExtra("dreamNo", "D001");
        RecyclerView pros = open(DreamProActivity.class, intent).findViewById(R.id.recyclerview);
        View picking = row(pros, 1);
        assertEquals("果园开始采摘啦。", rowText(picking, R.id.tv_content));
        assertEquals(0, images(picking));
        assertEquals(2, images(row(pros, 0)));

        intent.setClass(RuntimeEnvironment.getApplication(), DreamTrendsActivity.class);
        View trend = row(open(DreamTrendsActivity.class, intent).findViewById(R.id.recyclerview), 0);
        assertEquals("感谢大家，目前已经筹到三分之一。", rowText(trend, R.id.tv_content));
        assertEquals(1, images(trend));
    }

    @Test
    public void myDreamsOpenAsMineAndHelpedOnesNot() {
        login();
        RecyclerView mine = open(MyDreamActivity.class).findViewById(R.id.recyclerview);
        View d4 = row(mine, 1);
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals("我想给妈妈一个生日惊喜", rowText(d4, R.id.tv_dream_name));
        d4.performClick();
        Intent next = nextStarted();
        assertEquals("D004", next.getStringExtra("dreamNo"));
        assertEquals(1, next.getIntExtra("isMine", 0));

        RecyclerView helped = open(MyJoinDreamActivity.class).findViewById(R.id.recyclerview);
        row(helped, 0).performClick();
        assertEquals(1, helped.getAdapter().getItemCount());
        next = nextStarted();
        assertEquals("D001", next.getStringExtra("dreamNo"));
        assertEquals(-1, next.getIntExtra("isMine", -1));
    }
}
