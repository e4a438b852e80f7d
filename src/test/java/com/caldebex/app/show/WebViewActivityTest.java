package com.caldebex.app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.caldebex.R;
import com.caldebex.StandInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends StandInTest {

    @Test
    public void showsTheUrlAndBackWalksThePageHistoryFirst() {
        String page = backend.baseUrl() + "files/page.png";
        WebViewActivity web = open(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", page));
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // The user follows a link inside the page.
        shadowOf(webView).pushEntryToHistory(page);
        shadowOf(webView).pushEntryToHistory(page + "?next");
        click(web, R.id.back_layout);
        assertFalse(web.isFinishing());
        click(web, R.id.back_layout);
        assertTrue(web.isFinishing());
    }
}
