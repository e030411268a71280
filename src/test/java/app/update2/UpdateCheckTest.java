/*
 * Checks the update check on an UpdateDevice that has two outdated catalog apps installed. The
 * first test checks that the main screen counts both updates in a tab badge and in a notification.
 * A tap on that notification leads to an update-all screen, which hands both updates to the
 * download service. The second test checks that a later check runs inside the server's check
 * hours. Each test starts a fresh process through UpdateDevice and polls with runUntil. tearDown
 * stops the services and restores the default time zone that a test may change.
 */
package app.update2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvono.appstore.R;
import com.talvono.appstore.appupdate.MarketUpdateActivity;
import com.talvono.appstore.corelib.utils.PreferenceStore;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import download.DownloadTaskManager;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class UpdateCheckTest {

    /**
     * Read once when the class loads, before any test sets its own zone.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** The texts of the tabs' shown update badges. */
    private static List<String> badges(View view, List<String> out) {
        // An invisible view returns before its children are visited, so a badge under a hidden
        // parent is not counted even if the badge itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view.getId() == R.id.menu_tab_red_point_container_img) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                badges(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @After
    public void tearDown() {
        UpdateDevice.stop();
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void theMainScreenFindsTheTwoUpdatesAndItsNotificationUpdatesThemAll() {
        // The wait needs both the notification and a badge, since either may appear after the
        // other.
        MainActivity main = UpdateDevice.mainScreen();
        UpdateDevice.runUntil(() -> UpdateDevice.updateNotification() != null
                && !badges(main.getWindow().getDecorView(), new ArrayList<>()).isEmpty());

        // The badge on the user center's tab and the notification both count two updates.
        assertEquals(List.of("2"), badges(main.getWindow().getDecorView(), new ArrayList<>()));
        Notification notification = UpdateDevice.updateNotification();
        assertEquals("2 app updates available", notification.extras.getString(Notification.EXTRA_TITLE));

        // A tap on it opens the update screen, asking it to update all apps.
        Activity trampoline = StartRunner.open(shadowOf(notification.contentIntent).getSavedIntent());
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertTrue(trampoline.isFinishing());
        assertEquals(MarketUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("update_all", false));
        MarketUpdateActivity screen = StartRunner.open(next);
        // Both updates reach the download service.
        UpdateDevice.runUntil(() -> DownloadTaskManager.getInstance().allDownloadPreprocessing.size() == 2);
        assertNotNull(DownloadTaskManager.getInstance().allDownloadPreprocessing.get("com.example.notes"));
        assertNotNull(DownloadTaskManager.getInstance().allDownloadPreprocessing.get("com.example.weather"));
        assertNotNull(screen);
    }

    @Test
    public void aCheckRunsAtAnHourOfTheServersCheckHours() {
        // The server's check hours are 2 to 4. The device's clock is set to the calendar's (now), in a zone where it reads one o'clock.
        long now = Instant.now().toEpochMilli();
        // Integer division by 3600000 gives whole hours since the epoch, and % 24 gives the hour
        // of the day in UTC.
        int hour = (int) (now / 3600000L % 24);
        // The offset moves that hour to 1. For UTC hour 5 it is 1 - 5 = -4 hours; for UTC hour 20
        // it is 25 - 20 = +5 hours, since 20 + 5 = 25 is one o'clock the next day. Offsets stay
        // between -11 and +12 hours.
        TimeZone.setDefault(new SimpleTimeZone((hour <= 12 ? 1 - hour : 25 - hour) * 3600000, "one o'clock"));
        SystemClock.setCurrentTimeMillis(now);
        UpdateDevice.mainScreen();
        PreferenceStore updates = PreferenceStore.getInstance("sp_name_app_update");
        AppUpdateLoader loader = AppUpdateManager.getManager().getLoader();
        // Waits for the first check to end and store a next request time above zero; that value is
        // the mark the second wait compares against.
        UpdateDevice.runUntil(() -> !loader.isChecking() && updates.preferences.getLong("home_auto_update_req", -1L) > 0);
        long nextRequest = updates.preferences.getLong("home_auto_update_req", -1L);

        // Three hours on, the check of one of those hours has run, marked its hour and asked the server again.
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        // Starting from about one o'clock, three hours pass through 2, 3 and 4 o'clock.
        UpdateDevice.runUntil(() -> updates.preferences.getLong("home_auto_update_req", -1L) > nextRequest);
        String marks = updates.getString("checked_update");
        // The marks must be eight digits and an underscore, then 24 flags: hours 0 and 1 unmarked,
        // at least one of hours 2 to 4 marked, and hours 5 to 23 unmarked. Passing marks as the
        // message shows the stored string on failure.
        assertTrue(marks, marks.matches("\\d{8}_00(1[01]{2}|01[01]|001)0{19}"));
    }
}
