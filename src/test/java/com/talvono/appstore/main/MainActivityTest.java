/*
 * Checks two behaviours of MainActivity with consent given: the back-press exit guard and the last
 * bottom tab, which shows MarketManageFragment. Each test starts the shared MarketStubServer, sets
 * authorizeState to 1 and builds the activity through Robolectric. The second test also turns on
 * activity checking, so the screens its entries start must be declared. The clickables helper
 * collects the outermost clickable views under a root, and the tab test reads the tabs from it.
 */
package com.talvono.appstore.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvono.appstore.R;
import com.talvono.appstore.appupdate.MarketUpdateActivity;
import com.talvono.appstore.setting.SettingVBActivity;
import com.talvono.appstore.start.StartRunner;
import com.talvono.appstore.usercenter.MarketManageFragment;

import java.util.ArrayList;
import java.util.List;

import app.startup.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void backOnceWarnsAndBackTwiceLeaves() {
        MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs the queued main-looper work so that the screen has loaded before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        // The first press must only warn with the press_back_again_exit toast and keep the screen;
        // the second press finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.press_back_again_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void clickables(View view, List<View> out) {
        // A clickable view is taken whole and its children are not searched, so clickable views
        // nested inside a tab are not counted separately.
        if (view.isClickable()) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickables(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The frame's last tab is the user center; its entries open their screens, which the manifest declares. */
    @Test
    public void theLastTabOpensTheUserCenterAndItsEntriesTheirScreens() {
        MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> tabs = new ArrayList<>();
        // Tabs appear only after loading, so the loop settles one step at a time, up to 1000
        // times, until at least two clickables exist. The list is cleared each round so that views
        // found earlier are not added twice.
        for (int i = 0; i < 1000 && tabs.size() < 2; i++) {
            StartRunner.settle(1);
            tabs.clear();
            clickables(main.findViewById(R.id.zy_magic_main), tabs);
        }
        // The last clickable in depth-first order is taken as the last tab.
        StartRunner.click(tabs.get(tabs.size() - 1));

        MarketManageFragment center = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a visible MarketManageFragment counts, so a fragment that exists but is hidden
            // behind another tab is ignored.
            if (f instanceof MarketManageFragment && f.isVisible()) {
                center = (MarketManageFragment) f;
            }
        }
        assertNotNull(center);
        StartRunner.click(center.requireView().findViewById(R.id.first_layout));
        // The first entry is checked only by the class it starts. The second entry's screen is
        // actually opened, to show that it stays open.
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(MarketUpdateActivity.class.getName(), update.getComponent().getClassName());
        StartRunner.click(center.requireView().findViewById(R.id.second_layout));
        SettingVBActivity settings = StartRunner.open(shadowOf(app).getNextStartedActivity());
        assertFalse(settings.isFinishing());
    }
}
