/*
 * Drives ActiveService under Robolectric against the shared stub server, asking for its active
 * time either directly or through a started service. getActiveTime is a Kotlin suspend function,
 * so the helper runs it inside runBlocking and hands over the coroutine's continuation. Device
 * identity comes only from granting the phone-state permissions and setting an IMEI on the shadow
 * TelephonyManager. The retry test reads the kept time back through the share provider's info
 * query.
 */
package com.tallalix.statistic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.start.StartRunner;

import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

import stubs.server.MarketStubServer;

/** The server time of the statistics host, asked with the device's udid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MarketApplication.class)
public class ActiveServiceTest {

    /**
     * Fetched once before any test of the class, so the service's requests have a server to answer
     * them.
     */
    private static MarketStubServer server;

    @BeforeClass
    public static void startServer() {
        server = MarketStubServer.shared();
    }

    /**
     * Builds a new service without running any lifecycle call. The suspend method is then called
     * with the continuation that runBlocking passes in, which is how Java calls a Kotlin suspend
     * function.
     */
    private static String activeTime() throws InterruptedException {
        ActiveService service = Robolectric.buildService(ActiveService.class).get();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> service.getActiveTime(c));
    }

    @Test
    public void theServerTimeIsAnsweredForTheDevicesUdid() throws InterruptedException {
        // The permissions are granted before the IMEI is set, so the service is allowed to read
        // the identity it is given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PRIVILEGED_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setImei(0, "356938035643809");
        long before = System.currentTimeMillis();
        // parseLong fails the test if the answer is empty or is not a decimal millisecond count.
        long time = Long.parseLong(activeTime());
        // Wall-clock bracket: with before = 1000 and after = 1010, an answer of 1005 passes and
        // 990 fails.
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    /** Started without a udid, the service asks again a minute later and keeps the time that is then answered. */
    @Test
    public void theActivationTimeIsKeptOnceARetryIsAnswered() {
        // Runs create and then onStartCommand with flags 0 and start id 1, on an explicit intent
        // for the service.
        ServiceController<ActiveService> service = Robolectric.buildService(ActiveService.class,
                new Intent(RuntimeEnvironment.getApplication(), ActiveService.class)).create().startCommand(0, 1);
        // No identity exists yet, so the first answer keeps nothing and the service must not stop
        // itself, because it still has a retry to make.
        StartRunner.settle(100);
        assertEquals("", sharedActiveTime());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PRIVILEGED_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setImei(0, "356938035643809");
        // Moving the main looper on by a minute lets the delayed retry run, now that an IMEI is
        // set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Polls for at most 500 single settle steps and ends early once stopSelf has been
        // recorded.
        for (int i = 0; i < 500 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            StartRunner.settle(1);
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(sharedActiveTime().isEmpty());
    }

    /** The activation time as the vendor's other apps read it. */
    private static String sharedActiveTime() {
        // Try-with-resources closes the cursor. The query passes no projection, selection or sort
        // order.
        try (Cursor info = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.talvono.provider.shareProvider/info"), null, null, null, null)) {
            info.moveToFirst();
            // getColumnIndexOrThrow fails the test if the row has no activeTime column.
            return info.getString(info.getColumnIndexOrThrow("activeTime"));
        }
    }

    @Test
    public void withoutAUdidTheServerRefusesAndNoTimeIsKept() throws InterruptedException {
        // This test grants no phone permission and sets no IMEI, so the answer must be the empty
        // string.
        assertEquals("", activeTime());
    }
}
