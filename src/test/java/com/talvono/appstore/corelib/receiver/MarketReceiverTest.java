/*
 * Sends the network-change broadcast with a chosen active network and records the RuntimeService
 * events it starts, in start order. setUp zeroes the static timestamps of MarketReceiver and
 * SecurityReceiver and resets the Wi-Fi flag, the preference stores and the service instance. It
 * then moves the clock three hours ahead, so that with the timestamps at zero more than two hours
 * have passed when the first broadcast arrives. network must be called before events, because
 * events sends the broadcast that makes the receivers look at the active network.
 */
package com.talvono.appstore.corelib.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvono.appstore.corelib.utils.ActivityStack;
import com.talvono.appstore.download.service.RuntimeService;
import com.talvono.appstore.start.StartRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.network.NetworkState;
import app.startup.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The system's network change (CONNECTIVITY_ACTION) to MarketReceiver and SecurityReceiver, which
 * MarketApplication registers: the download service's events that they start.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reading the active network through ConnectivityManager needs ACCESS_NETWORK_STATE, so
        // the app is granted it before any broadcast.
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        AppConfig.authorizeState = 1;
        // A new process on a device up for three hours: no earlier run, no download service running.
        MarketReceiver.lastTaskTime = 0L;
        SecurityReceiver.lastCheckTime = 0L;
        NetworkState.wasWifi = false;
        StartRunner.clearPreferenceStores();
        ActivityStack.getInstance().finishAll();
        ReflectionHelpers.setStaticField(RuntimeService.class, "instance", null);
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the given type (TYPE_WIFI or TYPE_MOBILE) as the connected active network that the
        // receivers see when the broadcast arrives.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** The download service's events that the network change started. */
    private List<Integer> events() {
        // Drains the starts made before this call, so the returned list holds only what this one
        // broadcast caused.
        while (shadowOf(app).getNextStartedService() != null) {
            // what ran before the broadcast
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StartRunner.settle(5);
        List<Integer> out = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            // Every RuntimeService start is kept, with its extraEventKey or -1 when the extra is
            // absent. The equality checks therefore also test the order of events and that no
            // extra ones appear.
            if (RuntimeService.class.getName().equals(next.getComponent().getClassName())) {
                out.add(next.getIntExtra("extraEventKey", -1));
            }
        }
        return out;
    }

    @Test
    public void onWifiPausedDownloadsGoOnAndTheUpdatesAreAskedForOnceInTwoHours() {
        network(ConnectivityManager.TYPE_WIFI);
        // MarketReceiver: paused downloads go on (5), its two-hourly task (116); SecurityReceiver: the update check (106).
        assertEquals(List.of(5, 116, 106), events());
        // One hour after the first broadcast, only event 5 is expected again; 116 and 106 must not
        // start a second time within that hour.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertEquals(List.of(5), events());
    }

    @Test
    public void onMobileDataTheDownloadNotificationsStop() {
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(List.of(9), events());
    }

    @Test
    public void beforeTheConsentNothingStarts() {
        AppConfig.authorizeState = 0;
        network(ConnectivityManager.TYPE_WIFI);
        // With authorizeState 0, even a Wi-Fi change must start no RuntimeService event at all.
        assertEquals(List.of(), events());
    }
}
