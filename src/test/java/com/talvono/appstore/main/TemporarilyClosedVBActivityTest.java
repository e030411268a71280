/*
 * Makes the server report the service as closed and checks that MainActivity then starts
 * TemporarilyClosedVBActivity. That screen must show its notice and exit button and keep back from
 * closing it. The test runs with PlayServicesShadow and RetrofitOnDeviceShadow installed. It polls
 * with await until a start is queued, then opens that intent. Shared static values on
 * GoogleAccountManager and TemporarilyClosedVBActivity, and the server's closed flag, are set
 * before the run and restored in finally.
 */
package com.talvono.appstore.main;

import static app.account.GoogleAccountManagerTest.await;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.talvono.appstore.R;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;

import java.util.List;

import app.account.GoogleAccountManager;
import app.startup.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class TemporarilyClosedVBActivityTest {

    @Test
    public void aClosedServiceShowsTheNoticeWithItsExitButtonAndBackStaysOnIt() {
        MarketStubServer server = MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        GoogleAccountManager.serviceToken = null;
        // Setting isEnabled to false here and again in finally keeps a value left by another test
        // out of this run and out of later ones.
        TemporarilyClosedVBActivity.isEnabled = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        server.setServiceClosed(true);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // peekNextStartedActivity leaves the intent queued, so the next line can take that
            // same intent once await stops polling.
            await("no notice", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TemporarilyClosedVBActivity.class.getName(), notice.getComponent().getClassName());
            TemporarilyClosedVBActivity closed = open(notice);
            List<String> texts = visibleTexts(closed.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains(closed.getString(R.string.temporarily_closed_desc_old)));
            assertTrue(texts.toString(), texts.contains(closed.getString(R.string.zy_exit)));
            // onKeyDown must report back as handled and leave the notice open.
            assertTrue(closed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertFalse(closed.isFinishing());
        } finally {
            server.setServiceClosed(false);
            TemporarilyClosedVBActivity.isEnabled = false;
        }
    }
}
