/*
 * Takes one download through the download manager that the main screen's manage link opens. The
 * row shows the downloading and manager titles and the link speed. A click pauses it (status 3,
 * also saved), a click on a full disk fails it (status 4) with the storage-full toast, and another
 * click restarts it and makes the list reload. The installer's report moves it to status 8 with a
 * launch button, and deleting it through the confirm dialog removes it from the screen and from
 * saved state.
 */
package com.talvono.appstore.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talvono.appstore.start.StartRunner.label;
import static app.download5.DownloadDevice.status;
import static app.download5.DownloadDevice.text;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import java.util.List;

import app.download5.DownloadDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MarketDownloadActivityTest {

    private static final String WEATHER = "com.example.weather_40";

    private DownloadDevice device;

    @Before
    public void setUp() {
        device = new DownloadDevice();
    }

    @After
    public void tearDown() {
        device.end();
    }

    @Test
    public void theManagerFromTheMainTitleListsPausesResumesAndDeletesADownload() throws Exception {
        device.server.setFileRate(1024);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        StartRunner.click(device.button(main.getWindow().getDecorView(), "Sky Weather"));
        device.until("the download", () -> status(WEATHER) == 1);

        StartRunner.click(main.findViewById(R.id.downloadManageLink));
        Intent next = StartRunner.nextStarted(main);
        // The main activity is paused before the manager opens, as happens when a new activity
        // comes to the front.
        controller.pause();
        MarketDownloadActivity manager = StartRunner.open(next);
        View screen = manager.getWindow().getDecorView();
        DownLoadProgressButton row = device.button(screen, "Sky Weather");
        List<String> texts = StartRunner.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains(manager.getString(R.string.downlaod_ing_title)));
        assertTrue(texts.toString(), texts.contains(manager.getString(R.string.title_manager)));
        // The row shows the link's speed (1 KB/s) in bytes a second.
        TextView speed = screen.findViewWithTag("com.example.weather40_speed");
        // The speed view is found by its tag: package name, version 40, then _speed. The pattern
        // accepts 800–999 B/s or 1.00–1.49 KB/s, so a measured rate a little off 1024 bytes a
        // second still passes.
        device.until("the link's speed", () -> speed.getText().toString().matches("[89]\\d\\dB/s|1\\.[0-4]\\dKB/s"));

        StartRunner.click(row);
        device.until("the pause", () -> status(WEATHER) == 3);
        // Waits for both the live status and the saved state to read 3, so the pause is stored and
        // not only shown.
        device.until("the saved pause", () -> device.savedState(WEATHER) == 3);
        device.settle(10);
        assertEquals(manager.getString(R.string.continue_download), text(row));
        texts = StartRunner.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Paused"));
        // Resumed on a full disk, the download fails and the manager says the storage is full.
        device.freeSpace(100);
        StartRunner.click(row);
        device.until("the failure", () -> status(WEATHER) == 4);
        device.settle(10);
        assertEquals(manager.getString(R.string.zy_str_download_fail_space_full), ShadowToast.getTextOfLatestToast());
        device.freeSpace(500_000);

        // The start of a download tells the manager (its broadcast), which reads its list again.
        ExpandableListView list = manager.findViewById(R.id.zy_download_expandable);
        // Keeps the list's first child before the click. The assertNotSame right after the click,
        // with no wait, proves the adapter got new entries from the start broadcast.
        Object entry = list.getExpandableListAdapter().getChild(0, 0);
        device.server.setFileRate(0);
        StartRunner.click(row);
        assertNotSame(entry, list.getExpandableListAdapter().getChild(0, 0));
        device.until("the download", () -> status(WEATHER) >= 6);
        // Reports version 40 of com.example.weather as installed, which takes the finished
        // download (status 6 or more) to 8.
        device.installerInstalls("com.example.weather", 40);
        device.until("installed", () -> status(WEATHER) == 8);
        device.settle(10);
        texts = StartRunner.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains(manager.getString(R.string.downlaod_ed_title)));
        assertEquals(manager.getString(R.string.launch), text(device.button(screen, "Sky Weather")));

        StartRunner.click(rowOf(label(screen, "Sky Weather")));
        StartRunner.click(label(screen, manager.getString(R.string.common_btn_delete)));
        Dialog confirm = StartRunner.dialog(manager, "DownloadedAppDeleteDialog");
        assertNotNull(confirm);
        texts = StartRunner.visibleTexts(confirm.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(manager.getString(R.string.common_btn_cancel)));
        StartRunner.click(confirm.findViewById(R.id.dialogCancelBtn));
        device.settle(20);
        // The toast carries the app's label through the string's format argument.
        assertEquals(manager.getString(R.string.complete_page_action_delete_toast, "Sky Weather"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(-1, device.savedState(WEATHER));
        // label returns null once no view on the screen shows that text, so the row is gone.
        assertNull(label(screen, "Sky Weather"));
        // The toolbar's second icon closes the manager.
        StartRunner.click(manager.getToolbarBinding().secondIcon);
        assertTrue(manager.isFinishing());
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        View v = view;
        // Climbs parents until it reaches the view whose parent is the ExpandableListView, which
        // is the row. The view must sit inside the list, because the loop has no other stop.
        while (!(v.getParent() instanceof ExpandableListView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
