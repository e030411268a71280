/*
 * Robolectric tests that tap download buttons on the store's screens and check three things: the
 * in-memory task status, the state saved in the download database and the label the button draws.
 * Each test builds a DownloadDevice before launching MainActivity and ends it afterwards. By the
 * tests' own wording, status 6 follows "the download", 8 "installed", 4 "the failure" and 2 "the
 * waiting task"; status gives -1 when no task exists. Waits go through device.until, which settles
 * time in 10 ms rounds and fails after about 3000 rounds.
 */
package app.download5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.download5.DownloadDevice.status;
import static app.download5.DownloadDevice.task;
import static app.download5.DownloadDevice.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AppDownloadClickListenerTest {

    /**
     * Task keys are the package name, an underscore and the version code. For example, WEATHER's
     * file is "com.example.weather_40.apk" and the installer installs com.example.weather as
     * version 40.
     */
    private static final String WEATHER = "com.example.weather_40";
    private static final String RACER = "com.example.racer_7";
    private static final String NOTES = "com.example.notes_12";

    private DownloadDevice device;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * The device is made before the activity, so MainActivity starts in a process whose download
     * singletons are cleared, on Wi-Fi, with free space and with both services bound.
     */
    @Before
    public void setUp() {
        device = new DownloadDevice();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Stops both services, waits for their threads, reports and queued installs to finish, then
     * clears the singletons, so nothing carries over to the next test.
     */
    @After
    public void tearDown() {
        device.end();
    }

    /**
     * The root every label and button search starts from.
     */
    private View screen() {
        return main.getWindow().getDecorView();
    }

    @Test
    public void aDownloadButtonOnTheMainPageDownloadsItsAppAndInstallsIt() throws Exception {
        // Slows the file transfer so the button has time to show percentage labels before the
        // download completes.
        device.server.setFileRate(6 * 1024);
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");

        // Holding the files keeps the download at the URL check, so the "Check" label can be seen;
        // releasing them lets it go on.
        device.server.setFilesHeld(true);
        StartRunner.click(button);
        device.until("the checking state while the URL check runs", () -> "Check".equals(text(button)));
        device.server.setFilesHeld(false);
        // A one-element array so the lambda can update it. It keeps the highest percentage seen: a
        // label "37%" parses to 37.
        int[] shown = {0};
        device.until("the download", () -> {
            String label = text(button);
            if (label.endsWith("%")) {
                shown[0] = Math.max(shown[0], Integer.parseInt(label.substring(0, label.length() - 1)));
            }
            // Any status from 6 up counts, since polling may first see the task after it has
            // already moved past 6.
            return status(WEATHER) >= 6;
        });
        assertTrue("progress on the button: " + shown[0] + "%", shown[0] > 0);
        File apk = new File(task(WEATHER).getDownloadDir(), WEATHER + ".apk");
        assertTrue(apk + " downloaded", apk.exists());
        // The database row is written after the in-memory status changes, so it is waited for
        // separately.
        device.until("the saved download", () -> device.savedState(WEATHER) == 6);

        // Completes the committed session as version 40 and broadcasts the added package.
        device.installerInstalls("com.example.weather", 40);
        device.until("installed", () -> status(WEATHER) == 8);
        device.until("the saved install", () -> device.savedState(WEATHER) == 8);
        // Gives the button time to redraw before its label is read.
        device.settle(10);
        assertEquals(main.getString(R.string.launch), text(button));
    }

    @Test
    public void aGameWithASplitAndObbFilesDownloadsThemAllAndItsObbFilesMoveAtItsInstall() throws Exception {
        device.until("the main tabs", () -> StartRunner.label(screen(), "Games") != null);
        tap(StartRunner.label(screen(), "Games"));
        device.until("the games page", () -> StartRunner.label(screen(), "Block Puzzle") != null);
        View list = StartRunner.label(screen(), "Block Puzzle");
        // Climbs from the label up to the list that holds it, so the list can be scrolled.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // The user swipes the list on to its second game.
        ((RecyclerView) list).scrollToPosition(1);
        DownLoadProgressButton button = device.button(screen(), "Turbo Racer");
        StartRunner.click(button);
        device.until("the download", () -> status(RACER) >= 6);
        // Besides the named apk and the two OBB files, the fourth entry is the split the test name
        // speaks of.
        List<String> files = List.of(new File(task(RACER).getDownloadDir()).list());
        assertEquals(files.toString(), 4, files.size());
        assertTrue(files.toString(), files.containsAll(List.of(RACER + ".apk", "main.7.com.example.racer.obb",
                "patch.7.com.example.racer.obb")));

        device.installerInstalls("com.example.racer", 7);
        device.until("installed", () -> status(RACER) == 8);
        // The place the OBB files move to once the game is installed; both files must arrive
        // there.
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.example.racer");
        device.until("the OBB files moved", () -> obb.list() != null && obb.list().length == 2);
        assertEquals(8, device.savedState(RACER));
        device.settle(10);
        assertEquals(main.getString(R.string.launch), text(button));
    }

    /**
     * Clicks the nearest ancestor that has a listener, since a tab's text view may have none of
     * its own.
     */
    private static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        StartRunner.click(v);
    }

    @Test
    public void anInstallThePackageInstallerRefusesLeavesTheDownloadToInstallAgain() throws Exception {
        // Counting the reports first means only the ones sent after this point are searched.
        StartRunner.statisticsService(device.app);
        int from = device.server.statistics().size();
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        StartRunner.click(button);
        device.committedSession("com.example.weather");

        // STATUS_FAILURE_CONFLICT is 5 on Android, so the report joins the code and the message as
        // "Install failed 5, conflict".
        device.installerFails("com.example.weather", PackageInstaller.STATUS_FAILURE_CONFLICT, "conflict");
        device.until("the download back", () -> status(WEATHER) == 6);
        device.settle(10);
        // Back at status 6 with the open label, so a further tap can install again.
        assertEquals(main.getString(R.string.open), text(button));
        assertEquals(-1, task(WEATHER).getPriority());
        device.until("the installFail report with the installer's message", () -> String.valueOf(device.server.statistics()
                .subList(from, device.server.statistics().size())).contains("\"errorInfo\":\"Install failed 5, conflict"));
    }

    @Test
    public void onMobileDataThePromptStartsTheDownloadOnlyWhenTheUserAcceptsTheData() {
        device.mobileData();
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        StartRunner.click(button);
        // On mobile data the click shows the prompt instead of starting a task, which is why the
        // task is still null below.
        Dialog prompt = StartRunner.dialog(main, NonWifiDownloadDialog.class.getName());
        assertNotNull(prompt);
        List<String> texts = StartRunner.visibleTexts(prompt.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.zy_use_the_traffic)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.zy_welcome_start_wifi)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.zy_non_wifi_dont_ask_again)));
        assertNull(task(WEATHER));

        // Accepting the data use is what starts the download.
        StartRunner.click(prompt.findViewById(R.id.nonWifiFirstText));
        device.until("the download", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }

    @Test
    public void mobileDataAcceptedWithDontAskAgainStartsTheNextDownloadWithoutThePrompt() {
        device.mobileData();
        StartRunner.click(device.button(screen(), "Sky Weather"));
        Dialog prompt = StartRunner.dialog(main, NonWifiDownloadDialog.class.getName());
        // Ticks don't-ask-again before accepting. The choice is stored in preferences, which
        // clearProcess wipes between tests.
        prompt.findViewById(R.id.nonWifiCheckBox).performClick();
        StartRunner.click(prompt.findViewById(R.id.nonWifiFirstText));
        device.until("the download", () -> status(WEATHER) == 6 || status(WEATHER) == 7);

        StartRunner.click(device.button(screen(), "Quick Notes"));
        device.until("the next download", () -> status(NOTES) == 6 || status(NOTES) == 7);
        // The second download starts on mobile data without any prompt being shown.
        assertNull(StartRunner.dialog(main, NonWifiDownloadDialog.class.getName()));
    }

    @Test
    public void aDownloadLeftForWiFiWaitsUntilWiFiComes() {
        device.mobileData();
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        StartRunner.click(button);
        // Picks the wait-for-Wi-Fi option in the prompt.
        StartRunner.click(StartRunner.dialog(main, NonWifiDownloadDialog.class.getName()).findViewById(R.id.nonWifiThirdText));
        device.until("the waiting task", () -> status(WEATHER) == 2);
        // About 500 ms of settling, to show the task stays in the waiting state rather than
        // starting.
        device.settle(50);
        assertEquals(2, status(WEATHER));
        assertEquals(main.getString(R.string.continue_download), text(button));

        device.wifi();
        // Changing the shadow network sends no broadcast, so the test sends the connectivity
        // change itself.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.until("the download on Wi-Fi", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }

    @Test
    public void anInstallThatAsksForTheInstallPermissionGoesOnWhenAllowedAfterTheScreenTurns() {
        // Because the app may not install packages, it must first ask through the permission
        // activity.
        shadowOf(device.app.getPackageManager()).setCanRequestPackageInstalls(false);
        StartRunner.click(device.button(screen(), "Sky Weather"));
        device.until("the permission question", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.intent.getAction());

        // The user turns the device while the question is up, then allows the install.
        controller.recreate();
        device.settle(5);
        shadowOf(device.app.getPackageManager()).setCanRequestPackageInstalls(true);
        String[] names = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The result mimics the user granting the permission; the install must then go on to a
        // committed session.
        shadowOf(controller.get()).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        device.committedSession("com.example.weather");
    }

    @Test
    public void aDownloadThatFindsTheStorageFullFailsAndATapAfterSpaceIsFreedResumesIt() {
        // 100 blocks of 4 KiB leave 400 KiB free, which is not enough for the download.
        device.freeSpace(100);
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        StartRunner.click(button);
        device.until("the failure", () -> status(WEATHER) == 4);
        device.until("the saved failure", () -> device.savedState(WEATHER) == 4);
        device.settle(10);
        assertEquals(main.getString(R.string.continue_download), text(button));

        // 500,000 blocks of 4 KiB, about 2 GB free, which lets the tap resume the failed download.
        device.freeSpace(500_000);
        StartRunner.click(button);
        device.until("the download", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }

    @Test
    public void aDownloadWhoseFileCannotBeReachedStartsNothingUntilATapAfterTheServerIsBack() {
        // With the server down the URL check fails. About 2 s of settling must still leave no task
        // and an unchanged label.
        device.server.setFilesDown(true);
        DownLoadProgressButton button = device.button(screen(), "Sky Weather");
        String label = text(button);
        StartRunner.click(button);
        device.settle(200);
        assertNull(task(WEATHER));
        assertEquals(label, text(button));

        // Once the server is back, a fresh tap starts the download.
        device.server.setFilesDown(false);
        StartRunner.click(button);
        device.until("the download", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }
}
