/*
 * Opens the main screen on its user center tab and checks that each of five entries shows its
 * label and starts the screen it names. userCenter polls the settled main screen for a view whose
 * text is exactly "Me", climbs to its nearest clickable ancestor and clicks it.
 * AppUninstallActivityTest and WishListActivityTest also use userCenter to reach the user center.
 * setUp starts the shared server, grants permissions and clears GoogleAccountManager's static
 * fields before each test.
 */
package com.talvono.appstore.usercenter;

import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.settle;
import static com.talvono.appstore.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvono.appstore.R;
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity;
import com.talvono.appstore.appupdate.MarketUpdateActivity;
import com.talvono.appstore.download.ui.MarketDownloadActivity;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.setting.SettingVBActivity;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.talvono.appstore.uninstall.AppUninstallActivity;

import java.util.ArrayList;

import app.account.GoogleAccountManager;
import app.startup.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class MarketManageFragmentTest {

    @Before
    public void setUp() {
        MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        // These static fields outlive a single test in the same JVM, so each test clears them
        // first.
        GoogleAccountManager.serviceToken = null;
        GoogleAccountManager.openId = null;
        GoogleAccountManager.loginResult = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The main screen, on the user center: the last tab of the stand-in's frame. */
    public static MainActivity userCenter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Runs up to 1000 rounds of settle(1) and stops as soon as a match is found, because the
        // tab text may appear only after later frames.
        for (int i = 0; i < 1000 && found.isEmpty(); i++) {
            settle(1);
            main.getWindow().getDecorView().findViewsWithText(found, "Me", View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches substrings without regard to case, so every view whose
            // whole text is not exactly "Me" is dropped.
            found.removeIf(v -> !"Me".contentEquals(((TextView) v).getText()));
        }
        assertFalse("no user center tab", found.isEmpty());
        View tab = found.get(0);
        // The text view may not take clicks itself, so the walk climbs to the first clickable
        // ancestor.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        settle(20);
        // The zy_mine_body view must exist once the user center is shown.
        assertNotNull(main.findViewById(R.id.zy_mine_body));
        return main;
    }

    // Checks that the entry shows the label's string, clicks it, requires that an activity was
    // started, launches it with open and checks it did not finish at once. Returns the intent so
    // callers can check the component and extras.
    private static Intent tap(Activity main, int id, int label) {
        View entry = main.findViewById(id);
        assertTrue(visibleTexts(entry).toString(), visibleTexts(entry).contains(main.getString(label)));
        click(entry);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing opened by " + main.getString(label), next);
        Activity screen = open(next);
        assertFalse(screen.isFinishing());
        return next;
    }

    @Test
    public void eachEntryOfTheUserCenterOpensTheScreenItNames() {
        MainActivity main = userCenter();
        assertEquals(MarketDownloadActivity.class.getName(),
                tap(main, R.id.mine_rl_cleaner, R.string.zy_app_install_manage).getComponent().getClassName());
        assertEquals(AppUninstallActivity.class.getName(),
                tap(main, R.id.mine_rl_downloadManage, R.string.zy_settings_app_uninstall).getComponent().getClassName());
        assertEquals(MarketUpdateActivity.class.getName(),
                tap(main, R.id.first_layout, R.string.label_home_update).getComponent().getClassName());
        assertEquals(SettingVBActivity.class.getName(),
                tap(main, R.id.second_layout, R.string.zy_settings).getComponent().getClassName());
        Intent feedback = tap(main, R.id.third_item_layout, R.string.zy_one_key_feedback_activity_title_market_complaints);
        assertEquals(OneKeyFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen must get type 0; -1 is only the default, so a missing extra fails.
        assertEquals(0, feedback.getIntExtra("type", -1));
    }
}
