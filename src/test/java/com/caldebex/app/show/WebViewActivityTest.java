package com.caldebex.app.show;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.caldebex.R;
import com.caldebex.StandInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends StandInTest {

    @Test
    public void showsTheUrlUnderThePagesTitle() {
        String page = backend.baseUrl() + "files/page.png";
        WebViewActivity web = open(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", page));
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // The page reports its title as it loads.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "关于我们");
        assertEquals("关于我们", text(web, R.id.tv_title));
    }
}
