package com.talvono.appstore.corelib.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallalix.statistic.service.StatisticsIntentService;
import com.talvono.appstore.corelib.service.ExternalDownloadService;
import com.talvono.appstore.start.StartRunner;

import app.cache.DownloadTask;
import app.download.DownloadScheduler;
import app.download.bean.DownloadDbHolder;
import app.update2.UpdateDevice;
import download.DownloadTaskManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.server.MarketStubServer;

/** The download side's broadcasts to the DownloadReceiver that MarketApplication registers, and the reports they send. */
@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {

    private MarketStubServer server;
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        // A new process, with weather 38 and notes 10 installed and the download services bindable.
        DownloadTaskManager.instance = null;
        DownloadScheduler.instance = null;
        DownloadDbHolder.instance = null;
        app = UpdateDevice.start();
        server = MarketStubServer.shared();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The splash's statistics service, run by the system, gives the app its report host and fid.
        StartRunner.statisticsService(app);
    }

    /** The end of the process: its services and its download tasks go with it. */
    @After
    public void tearDown() {
        UpdateDevice.stop();
        DownloadTaskManager.instance = null;
        DownloadScheduler.instance = null;
        DownloadDbHolder.instance = null;
    }

    /** Another app asks for the package; the system delivers the store's request to its download service. */
    private DownloadTask requested(String packageName) {
        Robolectric.buildService(ExternalDownloadService.class, new Intent(app, ExternalDownloadService.class)
                .putExtra("appInfo", "[{\"pKgName\":\"" + packageName + "\",\"sceneIndex\":3,\"appCheckState\":1}]")
                .putExtra("forceToDownload", true).putExtra("scene", "launcher")).create().startCommand(0, 1);
        UpdateDevice.runUntil(() -> DownloadTaskManager.getInstance().getTaskByPackage(packageName) != null);
        return DownloadTaskManager.getInstance().getTaskByPackage(packageName);
    }

    /** The downloadFail report of the app that reached the report endpoint since the given count of sends. */
    private JsonObject failReport(int from) {
        for (int i = 0; i < 500; i++) {
            StartRunner.settle(1);
            List<JsonObject> sends = server.statistics();
            for (JsonObject send : sends.subList(from, sends.size())) {
                if ("app-market".equals(send.get("file").getAsString())) {
                    for (JsonElement e : send.getAsJsonObject("body").getAsJsonArray("active")) {
                        JsonObject event = e.getAsJsonObject();
                        if ("downloadFail".equals(event.get("eid").getAsString())) {
                            return event;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** DownloadJob's broadcast after its third failed connection. */
    private void downloadFails(DownloadTask task) {
        app.sendBroadcast(new Intent("com.talvono.appstore.action.DOWNLOAD_FAIL")
                .putExtra("event_id", "apk_download_fail")
                .putExtra("task_id", task.getIAppPackageName() + "_" + task.getIAppVersionCode())
                .putExtra("event_info", "{\"e_msg\":\"Connect failed: times >=3\"}"));
    }

    @Test
    public void aFailedDownloadIsReportedAsANewAppOrAnUpdate() {
        DownloadTask camera = requested("com.example.camera");
        int from = server.statistics().size();
        downloadFails(camera);
        JsonObject report = failReport(from);
        assertNotNull(report);
        assertEquals(0, report.get("upDown").getAsInt());
        assertEquals("{\"e_msg\":\"Connect failed: times >=3\"}", report.getAsJsonObject("extra").get("errorInfo").getAsString());

        DownloadTask weather = requested("com.example.weather");
        from = server.statistics().size();
        downloadFails(weather);
        report = failReport(from);
        assertNotNull(report);
        assertEquals(1, report.get("upDown").getAsInt());
    }
}
