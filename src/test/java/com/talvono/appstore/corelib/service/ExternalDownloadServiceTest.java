/*
 * Exercises ExternalDownloadService as another app would start it. request builds an explicit
 * intent, checks that the manifest declares the service exported, then creates and starts it.
 * handedOn polls the started-service queue for the RuntimeService start carrying event 2. In the
 * three cases, a JSON list of apps is handed on with its package, force flag and scene, while a
 * non-JSON appInfo and any request made while authorizeState is 0 are dropped; each test then
 * checks that the service stopped itself.
 */
package com.talvono.appstore.corelib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import com.talvono.appstore.download.service.RuntimeService;
import com.talvono.appstore.network.data.LinkedAppInfoBean;
import com.talvono.appstore.start.StartRunner;

import java.time.Duration;

import app.startup.AppConfig;
import download.DownloadTaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.server.MarketStubServer;

/** Another app (a launcher, the setup wizard) asks the store to download apps through ExternalDownloadService. */
@RunWith(RobolectricTestRunner.class)
public class ExternalDownloadServiceTest {

    private Application app;

    @Before
    public void setUp() {
        MarketStubServer.shared();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Consent is on by default; the last test sets it back to 0 before sending its request.
        AppConfig.authorizeState = 1;
        // Each test is a new process: a task an earlier test left in the store's queue is not this one's.
        DownloadTaskManager.instance = null;
    }

    /** The other app's explicit start, delivered as the system does once the manifest exports the service. */
    private ServiceController<ExternalDownloadService> request(String appInfo) {
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), ExternalDownloadService.class.getName()))
                .putExtra("appInfo", appInfo).putExtra("forceToDownload", true).putExtra("scene", "launcher");
        // resolveService returns null when no declared service matches the component, so the test
        // fails here before the service is ever built.
        ResolveInfo declared = app.getPackageManager().resolveService(intent, 0);
        assertNotNull(declared);
        // Another app can start only an exported service, so the request is refused unless the
        // manifest marks it exported.
        assertTrue(declared.serviceInfo.exported);
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        return Robolectric.buildService(ExternalDownloadService.class, intent).create().startCommand(0, 1);
    }

    /** The download request handed to the download service (RuntimeService event 2), or null. */
    private Intent handedOn(int rounds) {
        // Each round settles once and then drains the whole started-service queue. Starts for
        // other services or other events are discarded, not saved for a later round. rounds bounds
        // the wait: 1000 where a hand-off is expected, 100 where none is.
        for (int i = 0; i < rounds; i++) {
            StartRunner.settle(1);
            for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
                if (RuntimeService.class.getName().equals(next.getComponent().getClassName())
                        && next.getIntExtra("extraEventKey", -1) == 2) {
                    return next;
                }
            }
        }
        return null;
    }

    @Test
    public void anotherAppsRequestHandsTheAppToTheDownloadService() {
        ServiceController<ExternalDownloadService> service =
                request("[{\"pKgName\":\"com.example.weather\",\"sceneIndex\":3,\"appCheckState\":1}]");
        Intent download = handedOn(1000);
        assertNotNull(download);
        // The requested app arrives as a Parcelable LinkedAppInfoBean under key_linked_app_info,
        // and its package name must equal the pKgName sent.
        LinkedAppInfoBean info = download.getParcelableExtra("key_linked_app_info");
        assertEquals("com.example.weather", info.getPName());
        assertTrue(download.getBooleanExtra("key_f_download", false));
        // The scene only has to contain the request's "launcher" scene extra; the message argument
        // prints the actual value when the check fails.
        assertTrue(download.getStringExtra("eventKeytScene"), download.getStringExtra("eventKeytScene").contains("launcher"));
        // Advances the main looper by 100 ms, so a stop scheduled there within that time has run
        // before isStoppedBySelf is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aMalformedRequestHandsNothingOn() {
        // appInfo here is a bare package name rather than a JSON array.
        ServiceController<ExternalDownloadService> service = request("com.example.weather");
        assertNull(handedOn(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aRequestBeforeThePrivacyConsentHandsNothingOnAndStops() {
        AppConfig.authorizeState = 0;
        ServiceController<ExternalDownloadService> service =
                request("[{\"pKgName\":\"com.example.weather\",\"sceneIndex\":3,\"appCheckState\":1}]");
        assertNull(handedOn(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
