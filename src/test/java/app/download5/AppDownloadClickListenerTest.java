package app.download5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.download5.DownloadDevice.status;
import static app.download5.DownloadDevice.task;
import static app.download5.DownloadDevice.text;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.ConnectivityManager;
import android.view.View;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.common.dialog.NonWifiDownloadDialog;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AppDownloadClickListenerTest {

    private static final String WEATHER = "com.example.weather_40";

    private DownloadDevice device;
    private MainActivity main;

    @Before
    public void setUp() {
        device = new DownloadDevice();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        device.stopServices();
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    @Test
    public void aDownloadButtonOnTheMainPageDownloadsItsAppAndInstallsIt() throws Exception {
        device.server.setFileRate(6 * 1024);
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");

        StartRunner.click(button);
        int[] shown = {0};
        device.until("the download", () -> {
            String label = text(button);
            if (label.endsWith("%")) {
                shown[0] = Math.max(shown[0], Integer.parseInt(label.substring(0, label.length() - 1)));
            }
            return status(WEATHER) >= 6;
        });
        assertTrue("progress on the button: " + shown[0] + "%", shown[0] > 0);
        File apk = new File(task(WEATHER).getDownloadDir(), WEATHER + ".apk");
        assertTrue(apk + " downloaded", apk.exists());
        device.until("the saved download", () -> device.savedState(WEATHER) == 6);

        device.installerInstalls("com.example.weather", 40);
        device.until("installed", () -> status(WEATHER) == 8);
        assertEquals(8, device.savedState(WEATHER));
        device.settle(10);
        assertEquals(main.getString(R.string.launch), text(button));
    }

    @Test
    public void anInstallThePackageInstallerRefusesLeavesTheDownloadToInstallAgain() throws Exception {
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        StartRunner.click(button);
        device.committedSession("com.example.weather");

        device.installerFails("com.example.weather", PackageInstaller.STATUS_FAILURE_CONFLICT, "conflict");
        device.until("the download back", () -> status(WEATHER) == 6);
        device.settle(10);
        assertEquals(main.getString(R.string.open), text(button));
        assertEquals(-1, task(WEATHER).getPriority());
    }

    @Test
    public void onMobileDataThePromptStartsTheDownloadOnlyWhenTheUserAcceptsTheData() {
        device.mobileData();
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        StartRunner.click(button);
        Dialog prompt = StartRunner.dialog(main, NonWifiDownloadDialog.class.getName());
        assertNotNull(prompt);
        List<String> texts = StartRunner.visibleTexts(prompt.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.zy_use_the_traffic)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.zy_welcome_start_wifi)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.zy_non_wifi_dont_ask_again)));
        assertNull(task(WEATHER));

        StartRunner.click(prompt.findViewById(R.id.nonWifiFirstText));
        device.until("the download", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }

    @Test
    public void aDownloadLeftForWiFiWaitsUntilWiFiComes() {
        device.mobileData();
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        StartRunner.click(button);
        StartRunner.click(StartRunner.dialog(main, NonWifiDownloadDialog.class.getName()).findViewById(R.id.nonWifiThirdText));
        device.until("the waiting task", () -> status(WEATHER) == 2);
        device.settle(50);
        assertEquals(2, status(WEATHER));
        assertEquals(main.getString(R.string.continue_download), text(button));

        device.wifi();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.until("the download on Wi-Fi", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }

    @Test
    public void aDownloadThatFindsTheStorageFullFailsAndATapAfterSpaceIsFreedResumesIt() {
        device.freeSpace(100);
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        StartRunner.click(button);
        device.until("the failure", () -> status(WEATHER) == 4);
        device.until("the saved failure", () -> device.savedState(WEATHER) == 4);
        device.settle(10);
        assertEquals(main.getString(R.string.continue_download), text(button));

        device.freeSpace(500_000);
        StartRunner.click(button);
        device.until("the download", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }

    @Test
    public void aDownloadWhoseFileCannotBeReachedStartsNothingUntilATapAfterTheServerIsBack() {
        device.server.setFilesDown(true);
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        String label = text(button);
        StartRunner.click(button);
        device.settle(200);
        assertNull(task(WEATHER));
        assertEquals(label, text(button));

        device.server.setFilesDown(false);
        StartRunner.click(button);
        device.until("the download", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }
}
