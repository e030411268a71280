/*
 * Tests of the update screen, opened from the "Me" tab of UpdateDevice's main screen. Rows and
 * their parts are found by view tags made from a package name plus "_item", "_expand" or "_btn".
 * The tests expand a row, ignore its update and cancel the ignore, then check that the single and
 * update-all buttons put packages into DownloadTaskManager's preprocessing map. UpdateDevice.stop
 * runs after every test.
 */
package com.talvono.appstore.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talvono.appstore.R;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import app.update2.AppUpdateManager;
import app.update2.UpdateDevice;
import download.DownloadTaskManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MarketUpdateActivityTest {

    private static View row(MarketUpdateActivity screen, String packageName) {
        // findViewWithTag gives null when the row is not currently laid out in the list.
        return screen.getWindow().getDecorView().findViewWithTag(packageName + "_item");
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included.
        UpdateDevice.stop();
    }

    /** The update screen, opened by the user center's first entry (the last tab). */
    private static MarketUpdateActivity openFromTheUserCenter() {
        MainActivity main = UpdateDevice.mainScreen();
        UpdateDevice.tapText(main.getWindow().getDecorView(), "Me");
        StartRunner.click(main.findViewById(R.id.first_layout));
        MarketUpdateActivity screen = StartRunner.open(shadowOf(main).getNextStartedActivity());
        // The update buttons hand their tasks to the download service, so the test waits until the
        // screen has one.
        UpdateDevice.runUntil(() -> screen.getDownloadService() != null);
        return screen;
    }

    @Test
    public void theUserCentersEntryOpensTheUpdatesToExpandIgnoreAndUpdateOne() {
        MarketUpdateActivity screen = openFromTheUserCenter();
        View root = screen.getWindow().getDecorView();
        assertTrue(StartRunner.visibleTexts(root).containsAll(java.util.List.of("Quick Notes", "Sky Weather")));

        // A tap on a row opens its notes, with its uninstall and ignore buttons.
        View notes = root.findViewWithTag("com.example.notes_expand");
        View ignore = notes.findViewById(R.id.zy_update_expand_ignore);
        // Before the tap the row is collapsed, so its ignore button is not shown.
        assertFalse(ignore.isShown());
        StartRunner.click(row(screen, "com.example.notes"));
        // The expanded part is looked up again after the tap instead of reusing the earlier
        // reference.
        notes = root.findViewWithTag("com.example.notes_expand");
        ignore = notes.findViewById(R.id.zy_update_expand_ignore);
        assertTrue(ignore.isShown());
        assertTrue(notes.findViewById(R.id.zy_update_expand_uninstall).isShown());
        assertTrue(StartRunner.visibleTexts(notes).contains("Faster search in long notes."));

        // Ignore: the row leaves the pending list for the ignored one.
        StartRunner.click(ignore);
        assertEquals("Updates for Quick Notes are ignored", ShadowToast.getTextOfLatestToast());
        // The ignored update is marked finished in the manager's map.
        assertTrue(AppUpdateManager.getManager().getUpdateMap().get("com.example.notes").isStatusFinished());
        // The ignored list is the last, under the apps of block 41.
        ExpandableListView list = screen.findViewById(R.id.core_elistview_update_list);
        // Selects the last item and settles, so the ignored group at the end of the list is laid
        // out.
        list.setSelection(list.getCount() - 1);
        StartRunner.settle(2);
        assertTrue(StartRunner.visibleTexts(root).contains("Ignored (1)"));
        // Cancel ignore: it is an update again.
        StartRunner.click(root.findViewById(R.id.zy_ignore_cancel));
        // Cancelling clears the finished mark, so the app counts as an update again.
        assertFalse(AppUpdateManager.getManager().getUpdateMap().get("com.example.notes").isStatusFinished());
        // Scrolls back to the top so the pending rows are laid out again for the lookup.
        list.setSelection(0);
        StartRunner.settle(2);
        assertNotNull(row(screen, "com.example.notes"));

        // Update one: the weather app's button hands it to the download service.
        StartRunner.click(root.findViewWithTag("com.example.weather_btn"));
        UpdateDevice.runUntil(() -> DownloadTaskManager.getInstance().allDownloadPreprocessing.containsKey("com.example.weather"));
        // Only the tapped app is queued; the notes update, not tapped here, is not.
        assertFalse(DownloadTaskManager.getInstance().allDownloadPreprocessing.containsKey("com.example.notes"));

        // Under the updates, scrolled to, the apps of block 41.
        UpdateDevice.runUntil(() -> {
            list.setSelection(list.getCount() - 1);
            return StartRunner.visibleTexts(root).containsAll(java.util.List.of("Page Reader", "Block Puzzle"));
        });
    }

    @Test
    public void updateAllHandsBothUpdatesToTheDownloadService() {
        MarketUpdateActivity screen = openFromTheUserCenter();
        View updateAll = screen.findViewById(R.id.lbar01_head_update_main);
        assertTrue(updateAll.isShown());
        StartRunner.click(updateAll);
        // Waits for exactly two queued entries, one for each pending update.
        UpdateDevice.runUntil(() -> DownloadTaskManager.getInstance().allDownloadPreprocessing.size() == 2);
        assertNotNull(DownloadTaskManager.getInstance().allDownloadPreprocessing.get("com.example.notes"));
        assertNotNull(DownloadTaskManager.getInstance().allDownloadPreprocessing.get("com.example.weather"));
    }
}
