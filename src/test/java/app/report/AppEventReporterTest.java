/*
 * Drives the app under Robolectric against the shared stub server and reads back what reached its
 * statistics endpoint. Each test first notes how many sends the server already holds. It then
 * triggers a user path: a splash ad shown and tapped, or a catalog app downloaded and installed.
 * Next it settles the main looper in a bounded loop until the expected events arrive. The two
 * helpers flatten the sends after that mark into single events and their eids, so each assertion
 * sees only what this test caused.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.AppSettings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallalix.statistic.service.StatisticsIntentService;
import com.talvono.appstore.R;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.splash.SplashActivity;
import com.talvono.appstore.start.StartRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.download5.DownloadDevice;
import app.startup.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

/** The app's event reports (the static reports of AppEventReporter) reaching the report endpoint of the statistics host. */
@RunWith(RobolectricTestRunner.class)
public class AppEventReporterTest {

    /** The events that reached the report endpoint since the given count of sends. */
    private static List<JsonObject> events(MarketStubServer server, int from) {
        // Only sends whose file is app-market are read, and each one's body.active array is
        // flattened in send order, so an event sent twice gives two entries.
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> sends = server.statistics();
        // from is a count taken before the test acted, so the sublist skips the sends of earlier
        // tests on the shared server; a from above the current size throws.
        for (JsonObject send : sends.subList(from, sends.size())) {
            if ("app-market".equals(send.get("file").getAsString())) {
                for (JsonElement event : send.getAsJsonObject("body").getAsJsonArray("active")) {
                    out.add(event.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static List<String> eids(List<JsonObject> events) {
        List<String> out = new ArrayList<>();
        for (JsonObject event : events) {
            out.add(event.get("eid").getAsString());
        }
        return out;
    }

    @Test
    public void theSplashAdsExposureAndClickReachTheReportEndpoint() throws InterruptedException {
        MarketStubServer server = MarketStubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        // A later run of a new process: authorised, no ad shown yet.
        StartRunner.clearPreferenceStores();
        AppConfig.authorizeState = 1;
        AppConfig.INSTANCE.setSplashAdTime(0L);
        AppConfig.INSTANCE.setSplashAdShowCount(0);
        AppSettings.splashState.startTime = 0L;
        // Taken after the reset and before the splash starts, so the mark covers only this test's
        // sends.
        int from = server.statistics().size();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash started the statistics service; the system runs it before the splash goes on.
        Intent statistics = null;
        // The loop empties the queue of started services, keeping the last intent that names the
        // statistics service and dropping every other start.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (StatisticsIntentService.class.getName().equals(next.getComponent().getClassName())) {
                statistics = next;
            }
        }
        assertNotNull(statistics);
        StartRunner.statisticsService(app);

        View ad = null;
        // Each pass settles one step and looks again; after 300 passes without the ad container,
        // the assertNotNull below fails.
        for (int i = 0; i < 300 && ad == null; i++) {
            StartRunner.settle(1);
            ad = splash.findViewById(R.id.containerLayout);
        }
        assertNotNull(ad);
        StartRunner.click(ad);
        List<JsonObject> events = events(server, from);
        // The exposure and the click may arrive in separate sends, so the list is rebuilt from the
        // mark on each of up to 500 passes until it holds two events.
        for (int i = 0; i < 500 && events.size() < 2; i++) {
            StartRunner.settle(1);
            events = events(server, from);
        }
        // The set check proves both eids appear and the size check that neither appears twice; for
        // example, showApp, showApp, clickAppDetail passes the first and fails the second.
        assertEquals(Set.of("showApp", "clickAppDetail"), new HashSet<>(eids(events)));
        assertEquals(2, events.size());
        for (JsonObject event : events) {
            assertFalse(event.get("fid").getAsString().isEmpty());
            assertEquals(0, event.get("upDown").getAsInt());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aDownloadFromItsButtonReportsTheTapTheDownloadAndTheInstall() throws Exception {
        DownloadDevice device = new DownloadDevice();
        try {
            StartRunner.statisticsService(device.app);
            int from = device.server.statistics().size();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            StartRunner.click(device.button(main.getWindow().getDecorView(), "Sky Weather"));
            // The install is played only after the download reaches that status, so the install
            // events follow the download events.
            device.until("the download", () -> DownloadDevice.status("com.example.weather_40") >= 6);
            device.installerInstalls("com.example.weather", 40);
            List<String> weather = new ArrayList<>();
            device.until("the reports", () -> {
                // until calls this lambda repeatedly and every call re-reads all events from the
                // mark, so the list is cleared first; without that, each poll would add the same
                // eids again and the size of five would be reached early.
                weather.clear();
                for (JsonObject event : events(device.server, from)) {
                    // The trailing semicolon keeps out a package whose name only begins with
                    // com.example.weather; eids starting with show are exposures and are left out,
                    // so only action events count.
                    if (event.has("appTrack") && event.get("appTrack").getAsString().contains("pkg=com.example.weather;")
                            && !event.get("eid").getAsString().startsWith("show")) {
                        weather.add(event.get("eid").getAsString());
                        assertEquals(0, event.get("upDown").getAsInt());
                    }
                }
                // Five matches end the wait; the checks below then require them to be five
                // distinct actions, not repeats of fewer kinds.
                return weather.size() >= 5;
            });
            // The tap on the button, the download's start and finish, the install's start and its end, each once.
            assertEquals(Set.of("clickAppButton", "downloadStart", "downloadFinish", "installStart", "installFinish"),
                    new HashSet<>(weather));
            assertEquals(5, weather.size());
        } finally {
            // Runs even when an assertion fails inside the wait, so the device's state does not
            // carry into the next test.
            device.end();
        }
    }
}
