/*
 * Starts the main screen against the shared stub server, accepts the agreement-update dialog, and
 * checks what follows from that acceptance. The accepted agreement URL must be stored in the
 * app-config preferences, a second start must show no dialog, and About must open the agreement
 * and privacy pages built from the same server base URL. setUp resets the process-wide state the
 * start depends on before each test: the crypto provider, the authorize flag, the preference
 * stores and the granted permissions.
 */
package com.talvono.appstore.main.dialog;

import static app.account.GoogleAccountManagerTest.await;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.dialog;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.PreferenceStore;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.setting.AboutActivity;
import com.talvono.appstore.setting.SettingVBActivity;
import com.talvono.appstore.setting.WebViewCommonActivity;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.talvono.appstore.start.StartRunner;
import com.talvono.appstore.usercenter.MarketManageFragmentTest;

import app.startup.AppConfig;

import java.security.Security;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

/**
 * The qualifiers fix the screen size, and the two listed shadows are installed for every test in
 * this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class PrivacyProtocolUpdateDialogTest {

    private MarketStubServer server;

    @Before
    public void setUp() {
        // The expected page URLs below are built from this instance's baseUrl, so they match
        // whatever address the server answers on.
        server = MarketStubServer.shared();
        // The JVM keeps the crypto provider that an earlier test's process registered, from that
        // test's class loader: this process registers its own, as a new process does.
        Security.removeProvider("KonaCrypto");
        // Set before any activity is built, so the main screen starts with this value.
        AppConfig.authorizeState = 1;
        // A value left by an earlier test, such as a stored agreement URL, could otherwise decide
        // whether the dialog shows at all.
        StartRunner.clearPreferenceStores();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        // With this on, Robolectric throws when a started intent resolves to no declared activity,
        // so each navigation step below must reach a real screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void anAcceptedAgreementUpdateIsWhatAboutOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until a dialog with this tag exists; the message is the failure text if it never
        // appears.
        await("no agreement update", () -> dialog(main, "userAgreementUpdateDialog") != null);
        Dialog update = dialog(main, "userAgreementUpdateDialog");
        assertTrue(visibleTexts(update.getWindow().getDecorView()).contains(main.getString(R.string.agree)));
        // Clicking first_text counts as accepting: the dialog closes and the agreement URL is
        // written to the store checked below.
        click(update.findViewById(R.id.first_text));
        assertFalse(update.isShowing());
        String agreement = server.baseUrl() + "files/agreement/user.html";
        String privacy = server.baseUrl() + "files/agreement/privacy.html";
        assertEquals(agreement, PreferenceStore.getInstance("sp_name_app_config").preferences
                .getString("sp_last_user_agreement_url", null));

        // The next start asks no more, and About opens the accepted pages.
        MainActivity next = MarketManageFragmentTest.userCenter();
        // The stored URL matches the server's current one, so this start finds nothing to ask
        // about.
        assertNull(dialog(next, "userAgreementUpdateDialog"));
        // The chain runs second_layout to settings, feedbackLayout to About, then about_support
        // and about_intro to the two pages.
        click(next.findViewById(R.id.second_layout));
        SettingVBActivity settings = open(shadowOf(next).getNextStartedActivity());
        click(settings.findViewById(R.id.feedbackLayout));
        AboutActivity about = open(shadowOf(settings).getNextStartedActivity());
        click(about.findViewById(R.id.about_support));
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(agreement, page.getStringExtra(WebViewCommonActivity.INTENT_NAME_URL));
        open(page);
        click(about.findViewById(R.id.about_intro));
        // getNextStartedActivity removes the intent it returns, so this call sees only the intent
        // started by about_intro, not the agreement page's.
        assertEquals(privacy, shadowOf(about).getNextStartedActivity().getStringExtra(WebViewCommonActivity.INTENT_NAME_URL));
    }
}
