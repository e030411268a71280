package app.update2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.talvono.appstore.R;
import com.talvono.appstore.download.service.RuntimeService;
import com.talvono.appstore.setting.AutoUpdateSettingActivity;
import com.talvono.appstore.start.StartRunner;

import app.download3.DownloadTaskUtils;
import app.network.NetworkState;
import download.DownloadTaskManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SilentInstallDevice.class)
public class AutoUpdateTest {

    private static void screen(Application app, boolean on) {
        // The power manager broadcasts the change, once, as Android does.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(on);
    }

    /** A fresh process where the user lets updates run by themselves over Wi-Fi, and its main screen. */
    private static Application wifiOnlyMode() {
        Application app = UpdateDevice.start();
        AutoUpdateSettingActivity settings = StartRunner.open(new Intent(app, AutoUpdateSettingActivity.class));
        StartRunner.click(settings.findViewById(R.id.zy_auto_update_wifi_container));
        UpdateDevice.openMainScreen();
        return app;
    }

    @After
    public void tearDown() {
        UpdateDevice.stop();
        NetworkState.INSTANCE.setMonitorCpu(80);
    }

    @Test
    public void withTheScreenOffTheWhitelistedUpdateIsFetchedOnceOverWifi() {
        // A pass also waits for an idle CPU, read from this machine's /proc/stat, which a test
        // cannot play: the server's configuration of an earlier start turned that gate off.
        NetworkState.INSTANCE.setMonitorCpu(0);
        Application app = wifiOnlyMode();

        // The screen goes off: the pass fetches the update the server lets run at any hour.
        screen(app, false);
        UpdateDevice.runUntil(() -> DownloadTaskManager.getInstance().getTaskByKey("com.example.weather_40") != null);
        File apk = DownloadTaskUtils.INSTANCE.getBaseApkFile(DownloadTaskManager.getInstance().getTaskByKey("com.example.weather_40"));
        assertTrue(apk.exists());
        assertEquals(30698L, apk.length());
        assertEquals(null, DownloadTaskManager.getInstance().getTaskByKey("com.example.notes_12"));

        // The next time the screen goes off, the finished update is not fetched again.
        apk.setLastModified(1000L);
        screen(app, true);
        screen(app, false);
        StartRunner.settle(5);
        CountDownLatch passDone = new CountDownLatch(1);
        RuntimeService.getInstance().runtimeHandler.post(passDone::countDown);
        UpdateDevice.runUntil(() -> passDone.getCount() == 0
                && AppUpdateManager.getManager().getAutoUpdateScheduler().getTaskList().isEmpty());
        assertEquals(1000L, apk.lastModified());
    }

    @Test
    public void theCheckSchedulesTheZeroFlowWorkAtTheServersNextTime() throws Exception {
        Application app = wifiOnlyMode();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("BACKGROUND_WORK_TAG").get();
        assertEquals(1, work.stream().filter(w -> w.getState() == WorkInfo.State.ENQUEUED).count());
    }
}
