package com.tallalix.statistic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.talvono.appstore.app.MarketApplication;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

/** The server time of the statistics host, asked with the device's udid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MarketApplication.class)
public class ActiveServiceTest {

    private static MarketStubServer server;

    @BeforeClass
    public static void startServer() {
        server = MarketStubServer.shared();
    }

    private static String activeTime() throws InterruptedException {
        ActiveService service = Robolectric.buildService(ActiveService.class).get();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> service.getActiveTime(c));
    }

    @Test
    public void theServerTimeIsAnsweredForTheDevicesUdid() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PRIVILEGED_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setImei(0, "356938035643809");
        long before = System.currentTimeMillis();
        long time = Long.parseLong(activeTime());
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    @Test
    public void withoutAUdidTheServerRefusesAndNoTimeIsKept() throws InterruptedException {
        assertEquals("", activeTime());
    }
}
