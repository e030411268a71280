/*
 * Reaches the settings screen from the user center and checks that its choices are stored and read
 * back. The mobile-data install mode goes to the app-config preferences. A fresh settings screen
 * shows it, and it decides whether an install on mobile data from the one-key install page asks
 * first. The automatic-update mode and the update-notification switch go to AppSettings and the
 * app-update preferences, and the title bar's back arrow closes the screen. setUp resets the
 * static settings, permissions and storage state that these screens read.
 */
package com.talvono.appstore.setting;

import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.dialog;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.AppSettings;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.PreferenceStore;
import com.talvono.appstore.databinding.ActivityTelriToBinding;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.talvono.appstore.start.StartRunner;
import com.talvono.appstore.telriTo.TelriToActivity;
import com.talvono.appstore.telriTo.TelriToActivityTest;
import com.talvono.appstore.usercenter.MarketManageFragmentTest;

import app.account.GoogleAccountManagerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class SettingVBActivityTest {

    @Before
    public void setUp() {
        MarketStubServer.shared();
        StartRunner.clearPreferenceStores();
        // These are static fields, so each test sets the same starting values before any screen is
        // built.
        AppSettings.flowInstallMode = 3;
        AppSettings.updateNotifyEnabled = true;
        // Set before any activity is built, so the screens start with this value.
        app.startup.AppConfig.authorizeState = 1;
        // The store is installed as a system app here: it may install by itself, which shows the
        // automatic-update row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.INSTALL_PACKAGES");
        // Started intents must resolve to declared activities, so each step below reaches a real
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The device's shared storage is mounted (the install checks its access to it).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    private static SettingVBActivity settings(MainActivity main) {
        // Each call opens a new settings screen, which shows the values stored at that moment; the
        // tests use this to read changes back.
        click(main.findViewById(R.id.second_layout));
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static String text(SettingVBActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /** The one-key install page from the main screen's banner, on mobile data, with its install button tapped. */
    private static TelriToActivity installOnMobileData() {
        // The active network is made a connected mobile connection, so the install sees mobile
        // data.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        TelriToActivityTest.tapBanner(main, 7);
        TelriToActivity page = open(shadowOf(main).getNextStartedActivity());
        // The page must hold some apps before its install button is pressed.
        GoogleAccountManagerTest.await("no apps", () -> page.getAdapter().getData().size() > 0);
        click(((ActivityTelriToBinding) page.getBinding()).installButton);
        return page;
    }

    @Test
    public void theMobileDataModeIsKeptAndDecidesWhetherAnInstallOnMobileDataAsksFirst() {
        MainActivity main = MarketManageFragmentTest.userCenter();
        SettingVBActivity settings = settings(main);
        // With the values set in setUp, the action row reads the manual text.
        assertEquals(settings.getString(R.string.update_tips_for_manual), text(settings, R.id.action));

        click(settings.findViewById(R.id.updateLayout));
        MobileInstallSettingActivity mobile = open(shadowOf(settings).getNextStartedActivity());
        assertTrue(mobile.findViewById(R.id.zy_mobile_install_hint).isEnabled());
        click(mobile.findViewById(R.id.zy_mobile_install_on_container));
        assertTrue(mobile.findViewById(R.id.zy_mobile_install_on).isEnabled());
        assertFalse(mobile.findViewById(R.id.zy_mobile_install_hint).isEnabled());
        // The preference default of -1 makes the check fail if the key was never written.
        assertEquals(0, PreferenceStore.getInstance("sp_name_app_config").preferences.getInt("flowInstall", -1));
        // A new settings screen shows the automatic text, so the stored mode is read when a
        // settings screen is built.
        assertEquals(settings.getString(R.string.update_tips_for_automatically), text(settings(main), R.id.action));

        // Downloads go ahead on mobile data: the selection is queued and the page closes.
        TelriToActivity goAhead = installOnMobileData();
        // Neither a confirmation dialog nor a waiting page: the page finishes at once.
        assertNull(dialog(goAhead, "TelriToActivity"));
        assertTrue(goAhead.isFinishing());

        // Back to asking first: the same install asks before using mobile data.
        click(mobile.findViewById(R.id.zy_mobile_install_hint_container));
        TelriToActivity ask = installOnMobileData();
        assertNotNull(dialog(ask, "TelriToActivity"));
        assertFalse(ask.isFinishing());
    }

    @Test
    public void theAutomaticUpdateModeAndTheNotificationSwitchAreKept() {
        MainActivity main = MarketManageFragmentTest.userCenter();
        SettingVBActivity settings = settings(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.actionLayout).getVisibility());
        assertEquals(settings.getString(R.string.update_tips_for_manual), text(settings, R.id.updateTitle));
        click(settings.findViewById(R.id.actionLayout));
        AutoUpdateSettingActivity auto = open(shadowOf(settings).getNextStartedActivity());
        // The Wi-Fi option sets mode 2 and the Wi-Fi text; the on option at 853 switches the title
        // to the cellular text.
        click(auto.findViewById(R.id.zy_auto_update_wifi_container));
        assertTrue(auto.findViewById(R.id.zy_auto_update_wifi).isEnabled());
        assertEquals(2, AppSettings.autoUpdateMode());
        assertEquals(settings.getString(R.string.update_tips_for_wifi_automatically), text(settings(main), R.id.updateTitle));
        click(auto.findViewById(R.id.zy_auto_update_on_container));
        assertEquals(settings.getString(R.string.update_tips_for_cellular_automatically), text(settings(main), R.id.updateTitle));

        // Clicking the checkbox itself must update both the static switch and the stored
        // preference, whose default of true catches a missing key.
        settings.findViewById(R.id.checkBox).performClick();
        assertFalse(AppSettings.updateNotifyEnabled);
        assertFalse(PreferenceStore.getInstance("sp_name_app_update").preferences.getBoolean("have_notify", true));

        // The title bar names the screen, and its back arrow closes it.
        assertTrue(visibleTexts(settings.getWindow().getDecorView()).contains(settings.getString(R.string.update_setting_title)));
        click(settings.getToolbarBinding().secondIcon);
        assertTrue(settings.isFinishing());
    }
}
