package app.update2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvono.appstore.R;
import com.talvono.appstore.appupdate.MarketUpdateActivity;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import download.DownloadTaskManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class UpdateCheckTest {

    /** The texts of the tabs' shown update badges. */
    private static List<String> badges(View view, List<String> out) {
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
    }

    @Test
    public void theMainScreenFindsTheTwoUpdatesAndItsNotificationUpdatesThemAll() {
        MainActivity main = UpdateDevice.mainScreen();
        UpdateDevice.runUntil(() -> UpdateDevice.updateNotification() != null);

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
}
