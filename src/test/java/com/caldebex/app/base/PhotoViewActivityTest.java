package com.caldebex.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.caldebex.R;
import com.caldebex.StandInTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PhotoViewActivityTest extends StandInTest {

    @Test
    public void showsTheTappedImageFirstAndATapCloses() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                backend.baseUrl() + "files/a.png", backend.baseUrl() + "files/b.png", backend.baseUrl() + "files/c.png"));
        // As the trend screens start it: the tapped index and the whole list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("currentPosition", 1)
                .putStringArrayListExtra("imgList", images);
        PhotoViewActivity viewer = open(PhotoViewActivity.class, intent);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        // performClick returns true only when the view has a click listener, so this also checks
        // that the page view handles taps.
        assertTrue(pager.getChildAt(0).performClick());
        assertTrue(viewer.isFinishing());
    }
}
