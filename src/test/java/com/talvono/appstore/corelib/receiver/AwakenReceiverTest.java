/*
 * Checks that an unlocked screen starts the store's update check once, that the Wi-Fi broadcasts
 * sent right after it start no further check, and that nothing starts while authorizeState is 0.
 * setUp clears the last wake-up time, the activity stack and RuntimeService's static instance.
 * wakeUps then sends one broadcast and counts the RuntimeService starts with event 106 that
 * followed it.
 */
package com.talvono.appstore.corelib.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.talvono.appstore.corelib.utils.ActivityStack;
import com.talvono.appstore.download.service.RuntimeService;
import com.talvono.appstore.start.StartRunner;

import app.network.NetworkState;
import app.startup.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The system's unlock and Wi-Fi broadcasts wake the store's update check (RuntimeService event 106). */
@RunWith(RobolectricTestRunner.class)
public class AwakenReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new process: no earlier wake-up, no screen of the store open, no download service running.
        NetworkState.INSTANCE.setLastAwakenTime(0L);
        ActivityStack.getInstance().finishAll();
        // Nulls RuntimeService's static instance by reflection, so a service object left by an
        // earlier test in the same JVM does not count as running.
        ReflectionHelpers.setStaticField(RuntimeService.class, "instance", null);
    }

    /** How many update checks the broadcast started. */
    private int wakeUps(String action) {
        // Empties Robolectric's record of started services, so the count below holds only starts
        // made after this broadcast.
        while (shadowOf(app).getNextStartedService() != null) {
            // what ran before the broadcast
        }
        app.sendBroadcast(new Intent(action));
        StartRunner.settle(5);
        int count = 0;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            // A start counts only if it targets RuntimeService and its extraEventKey is 106. A
            // missing extra reads as -1 and is skipped.
            if (RuntimeService.class.getName().equals(next.getComponent().getClassName())
                    && next.getIntExtra("extraEventKey", -1) == 106) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void afterTheConsentTheUnlockAndWifiWakeTheUpdateCheckOnceIn30Seconds() {
        AppConfig.authorizeState = 1;
        assertEquals(1, wakeUps(Intent.ACTION_USER_PRESENT));
        // Both Wi-Fi broadcasts are sent straight after the unlock, with no reset of the last
        // wake-up time in between, and must start nothing.
        assertEquals(0, wakeUps(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(0, wakeUps(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Test
    public void beforeTheConsentNothingWakes() {
        AppConfig.authorizeState = 0;
        assertEquals(0, wakeUps(Intent.ACTION_USER_PRESENT));
    }
}
