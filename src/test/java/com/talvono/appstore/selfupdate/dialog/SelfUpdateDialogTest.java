/*
 * Builds the main screen through UpdateDevice and waits for SelfUpdateDialog, looked up by its
 * class name as tag, to be showing. The tests then press each of its three buttons. Ignoring and
 * cancelling must remove the dialog. Updating must also queue the store's own package, with the
 * new version code, for the download service. tearDown stops UpdateDevice after each test.
 */
package com.talvono.appstore.selfupdate.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.dialog;

import android.app.Dialog;

import com.talvono.appstore.R;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import app.update2.UpdateDevice;
import download.DownloadTaskManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SelfUpdateDialogTest {

    /**
     * dialog() finds the dialog by this tag, which is the class name of SelfUpdateDialog.
     */
    private static final String TAG = SelfUpdateDialog.class.getName();

    private static Dialog offer(MainActivity main) {
        // Runs until the dialog both exists and shows, then looks it up again, so the caller gets
        // the instance that passed the check.
        UpdateDevice.runUntil(() -> dialog(main, TAG) != null && dialog(main, TAG).isShowing());
        return dialog(main, TAG);
    }

    @After
    public void tearDown() {
        // Stopped after each test so its work does not run on into the next one.
        UpdateDevice.stop();
    }

    @Test
    public void theMainScreenOffersTheNewVersionWithItsNotesAndIgnoringItCloses() {
        MainActivity main = UpdateDevice.mainScreen();
        Dialog offer = offer(main);
        // The exact texts in screen order: title, notes, then the three buttons.
        assertEquals(List.of("New version 16.0.33", "Faster start and fixes.", "Update now", "Ignore this version", "Cancel"),
                StartRunner.visibleTexts(offer.getWindow().getDecorView()));
        click(offer.findViewById(R.id.secondText));
        assertNull(dialog(main, TAG));
    }

    @Test
    public void cancelCloses() {
        MainActivity main = UpdateDevice.mainScreen();
        click(offer(main).findViewById(R.id.thirdText));
        assertNull(dialog(main, TAG));
    }

    @Test
    public void updateNowHandsTheNewVersionToTheDownloadService() {
        MainActivity main = UpdateDevice.mainScreen();
        click(offer(main).findViewById(R.id.firstText));
        assertNull(dialog(main, TAG));
        // Waits until the download manager holds a preprocessing entry keyed by the store's own
        // package name; its version code must be 1064.
        UpdateDevice.runUntil(() -> DownloadTaskManager.getInstance().allDownloadPreprocessing.containsKey("com.talvono.appstore"));
        assertEquals(1064L, DownloadTaskManager.getInstance().allDownloadPreprocessing.get("com.talvono.appstore").getIAppVersionCode());
        assertTrue(main.getDownloadService() != null);
    }
}
