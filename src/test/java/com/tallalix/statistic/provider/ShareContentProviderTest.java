/*
 * Runs the statistics service once against the shared stub server and waits for its daily send. It
 * then queries the store's exported share provider for the host and fid it reports. During the
 * query, the server property points at an unreachable address. So a host that matches the stub
 * server can only come from what the send stored, not from a fresh lookup.
 */
package com.tallalix.statistic.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.tallalix.statistic.service.StatisticsIntentService;
import com.talvono.appstore.network.ServerAddress;
import com.talvono.appstore.start.StartRunner;

import java.util.List;

import app.startup.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.MarketStubServer;

/** The statistics the store shares with the vendor's other apps, and the daily send that fills them. */
@RunWith(RobolectricTestRunner.class)
public class ShareContentProviderTest {

    /**
     * Must match the authority the provider is declared under, or resolveContentProvider finds
     * nothing.
     */
    private static final String AUTHORITY = "com.talvono.provider.shareProvider";

    @Test
    public void anotherAppReadsTheHostOfTheDailySendAndTheFid() {
        MarketStubServer server = MarketStubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.authorizeState = 1;
        // The splash starts the statistics service once the store is authorised; the system runs it.
        List<JsonObject> sends = server.statistics();
        int before = sends.size();
        // Built and started directly with an intent naming the service, since no splash runs in
        // this test.
        Robolectric.buildService(StatisticsIntentService.class, new Intent(app, StatisticsIntentService.class))
                .create().startCommand(0, 1);
        JsonObject daily = null;
        // Up to 1000 settle steps; each pass rescans the sends after before, and the last
        // ddu-market send found is kept.
        for (int i = 0; i < 1000 && daily == null; i++) {
            StartRunner.settle(1);
            for (JsonObject send : sends.subList(before, sends.size())) {
                if ("ddu-market".equals(send.get("file").getAsString())) {
                    daily = send;
                }
            }
        }
        assertNotNull(daily);

        ProviderInfo declared = app.getPackageManager().resolveContentProvider(AUTHORITY, 0);
        assertTrue(declared.exported);
        // The statistics host is out of reach now: the provider answers the host the send kept.
        String serverUrl = System.getProperty(ServerAddress.PROPERTY);
        // Any request the provider made now would go to port 9 on the loopback address, not to the
        // stub server; the saved value goes back in finally.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:9/");
        // try-with-resources closes the cursor, and moveToFirst fails the test if the provider
        // returned no row.
        try (Cursor info = app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/info"), null, null, null, null)) {
            assertTrue(info.moveToFirst());
            assertEquals(server.baseUrl(), info.getString(info.getColumnIndexOrThrow("host")));
            assertFalse(info.getString(info.getColumnIndexOrThrow("fid")).isEmpty());
        } finally {
            System.setProperty(ServerAddress.PROPERTY, serverUrl);
        }
    }
}
