/*
 * Checks that tapping a banner on the main screen opens WebViewCommonActivity, which loads a
 * bundled HTML asset into its WebView instead of the banner's link, and that the toolbar's first
 * icon finishes that page. Server, consent state and permissions are all set before MainActivity
 * is built.
 */
package com.talvono.appstore.setting;

import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talvono.appstore.R;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.talvono.appstore.telriTo.TelriToActivityTest;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.startup.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class WebViewCommonActivityTest {

    @Test
    public void aBannerLinkingAnImageShowsItThroughTheAppsOwnPage() throws Exception {
        MarketStubServer.shared();
        // 1 is the state the splash test uses for an already accepted consent; its first-run state
        // is 0.
        AppConfig.authorizeState = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        // With this set, Robolectric throws when an intent names no activity declared in the
        // manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TelriToActivityTest.tapBanner(main, 2);
        // Robolectric only records started activities; this takes the earliest recorded one off
        // the queue.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), next.getComponent().getClassName());
        WebViewCommonActivity page = open(next);
        WebView web = page.findViewById(R.id.update_detail_webview);
        // The shadow keeps the last URL given to loadUrl, so this proves the asset page was
        // loaded, not the image link.
        assertEquals("file:///android_asset/loadImgUrl.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream html = page.getAssets().open("loadImgUrl.html")) {
            // Robolectric's WebView runs no script, so this only checks that the asset's text
            // contains the call.
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("ddu_market.getImgUrl()"));
        }
        // Its close button is the page's way back.
        click(page.getToolbarBinding().firstIcon);
        // isFinishing turns true once finish() is called, before the activity is destroyed.
        assertTrue(page.isFinishing());
    }
}
