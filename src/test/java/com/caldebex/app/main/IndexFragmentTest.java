package com.caldebex.app.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.dream.DreamActivity;
import com.caldebex.app.dream.DreamInfoActivity;
import com.caldebex.app.dream.PublicDreamActivity;
import com.caldebex.app.login.LoginActivity;
import com.caldebex.app.show.TopicInfoActivity;
import com.caldebex.app.show.WebViewActivity;
import com.caldebex.widget.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The home tab, on a screen tall enough to show every section. */
@Config(qualifiers = "h1500dp")
public class IndexFragmentTest extends StandInTest {

    @Test
    public void homeShowsTheStandInsSectionsAndEachOpensItsScreen() {
        MainActivity main = open(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        waitFor(() -> pager(list).getAdapter() != null && list.findViewById(R.id.topic_layout) != null);
        assertEquals("搭秀圆梦", text(main, R.id.tv_title));

        assertEquals(3, pager(list).getAdapter().getCount());
        pager(list).getChildAt(0).performClick();
        assertOpened(WebViewActivity.class, "url", "https://www.example.com/activity/spring");

        // The most helped dream in progress comes first.
        View dream = list.findViewById(R.id.dream_layout);
        assertEquals("五常稻农的冬储计划", text(dream, R.id.tv_dream_name));
        assertEquals("12  次搭把手", text(dream, R.id.tv_dream_pro));
        dream.performClick();
        assertOpened(DreamInfoActivity.class, "dreamNo", "D005");

        View topic = list.findViewById(R.id.topic_layout);
        assertEquals("晒出我的家乡味", text(topic, R.id.tv_topic_name));
        assertEquals("1位网友讨论中", text(topic, R.id.tv_topic_pro));
        topic.performClick();
        assertOpened(TopicInfoActivity.class, "topicNo", "T001");

        list.findViewById(R.id.help_layout).performClick();
        assertOpened(DreamActivity.class, null, null);
        list.findViewById(R.id.dream_doing_layout).performClick();
        assertEquals(main.getResources().getColor(R.color.red), ((TextView) main.findViewById(R.id.tv_task)).getCurrentTextColor());
        list.findViewById(R.id.topic_label_layout).performClick();
        assertEquals(main.getResources().getColor(R.color.red), ((TextView) main.findViewById(R.id.tv_show)).getCurrentTextColor());
    }

    @Test
    public void publishingADreamAsksForTheLoginFirst() {
        MainActivity main = open(MainActivity.class);
        View publish = main.findViewById(R.id.public_layout);
        publish.performClick();
        assertOpened(LoginActivity.class, null, null);
        login();
        publish.performClick();
        assertOpened(PublicDreamActivity.class, null, null);
    }

    private static ViewPager pager(RecyclerView list) {
        return (ViewPager) ((Banner) list.findViewById(R.id.banner)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertOpened(Class<?> screen, String key, String value) {
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        if (key != null) {
            assertEquals(value, started.getStringExtra(key));
        }
    }
}
