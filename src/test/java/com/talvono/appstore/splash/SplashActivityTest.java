/*
 * Drives the launcher activity through first and later runs: consent accepted or declined, the
 * no-network prompt, the one-key install page ahead of MainActivity, and the skippable splash ad.
 * setUp puts the static consent, ad counters and preference caches back to a first run, since they
 * outlive a single test. launch resolves the launcher intent through the manifest before building
 * the activity, and the tests wait for asynchronous results by polling StartRunner.settle for a
 * bounded number of rounds. texts reads what a user can see, in view tree order.
 */
package com.talvono.appstore.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.AppSettings;
import com.talvono.appstore.R;
import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.splash.dialog.WelcomeDialog;
import com.talvono.appstore.telriTo.TelriToActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.startup.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.talvono.appstore.start.StartRunner;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        MarketStubServer.shared();
        // The app keeps the consent, the ad times and its preference files in memory for the process;
        // each test is a first run.
        StartRunner.clearPreferenceStores();
        AppConfig.authorizeState = 0;
        // Zero ad time and show count, together with a zero splash start time, are the values a
        // first run finds.
        AppConfig.INSTANCE.setSplashAdTime(0L);
        AppConfig.INSTANCE.setSplashAdShowCount(0);
        AppSettings.splashState.startTime = 0L;
        // Android grants normal permissions at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
    }

    /**
     * Depth-first and pre-order, so a parent's text comes before its children's. A view that is
     * INVISIBLE or GONE is skipped with its whole subtree, and empty TextViews are dropped. Unlike
     * StartRunner.visibleTexts, nothing is sorted by position and views scrolled off screen still
     * count.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails here, rather than later, if the manifest's launcher entry stops resolving to
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Five looper rounds, each followed by a 10 ms sleep, let background work post its results
        // back before the test looks.
        StartRunner.settle(5);
        return splash;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theLauncherGoesThroughTheConsentAndTheOneKeyInstallPageToTheMainScreenWithTheStandInsTabs() {
        SplashActivity splash = launch();
        // dialog returns null when no fragment has that tag, so the assertion below separates "not
        // shown" from a failed click.
        Dialog consent = dialog(splash, "WelcomeDialog");
        assertNotNull(consent);
        // click first moves the clock on a second, because clicks are throttled against time since
        // boot.
        click(consent.findViewById(R.id.firstText));
        assertTrue(AppConfig.isAuthorized());

        // A first run offers the one-key install page, which goes on to the main screen when left.
        Intent oneKey = StartRunner.nextStarted(splash);
        assertEquals(TelriToActivity.class.getName(), oneKey.getComponent().getClassName());
        assertTrue(oneKey.getBooleanExtra("intent_is_go_home", false));
        assertTrue(splash.isFinishing());
        TelriToActivity page = StartRunner.open(oneKey);
        page.onBackPressed();
        Intent next = StartRunner.nextStarted(page);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The frame's pages and the first page's sub-pages, then an assembly of the first page.
        List<String> expected = List.of("Apps", "Games", "Featured", "Top", "Categories", "Popular apps");
        List<String> shown = new ArrayList<>();
        // At most 1000 rounds of at least 10 ms each; containsAll ignores order and duplicates, so
        // the labels may appear anywhere on screen.
        for (int i = 0; i < 1000 && !shown.containsAll(expected); i++) {
            StartRunner.settle(1);
            shown = texts(main.getWindow().getDecorView(), new ArrayList<>());
        }
        // The list is the failure message, so a failure prints what was visible.
        assertTrue(shown.toString(), shown.containsAll(expected));
    }

    @Test
    public void aDeclinedConsentLeavesWithoutAuthorising() {
        SplashActivity splash = launch();
        click(dialog(splash, "WelcomeDialog").findViewById(R.id.thirdPrivacyText));
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
        assertFalse(AppConfig.isAuthorized());
        // Read straight off the shadow without waiting, so only starts already recorded by the
        // click are seen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheNoNetworkDialogStandsInsteadOfTheMainScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reported as available but in the DISCONNECTED state, on Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashActivity splash = launch();
        click(dialog(splash, "WelcomeDialog").findViewById(R.id.firstText));

        // This prompt is found under its class name as tag, not a short tag like the consent's.
        Dialog noNetwork = dialog(splash, CommonPromptDialog.class.getName());
        assertNotNull(noNetwork);
        List<String> shown = texts(noNetwork.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(splash.getString(R.string.zy_dialog_no_net_title)));
        // nextStarted waits through all its rounds before returning null.
        assertNull(StartRunner.nextStarted(splash));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aLaterRunSkipsTheConsentAndShowsTheStandInsAdWhoseClickOpensItsApp() {
        AppConfig.authorizeState = 1;
        SplashActivity splash = launch();
        assertNull(dialog(splash, "WelcomeDialog"));
        View skip = null;
        // findViewById stays null until the ad layout is attached; up to 300 rounds are allowed
        // for it.
        for (int i = 0; i < 300 && skip == null; i++) {
            StartRunner.settle(1);
            skip = splash.findViewById(R.id.titleText);
        }
        assertNotNull(skip);
        // The countdown starts at 5, shown as the skip string, a space and the seconds left.
        assertEquals(splash.getString(R.string.zy_skip) + " 5", ((TextView) skip).getText().toString());
        // Moving the main looper's clock one second runs one tick, so 5 becomes 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(splash.getString(R.string.zy_skip) + " 4", ((TextView) skip).getText().toString());

        click(splash.findViewById(R.id.containerLayout));
        // The target opens on top of the main screen.
        List<String> started = new ArrayList<>();
        // The first start is waited for; the rest are drained from the queue without waiting, in
        // recorded order.
        for (Intent next = StartRunner.nextStarted(splash); next != null; next = shadowOf(splash).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(List.of(NewAppDetailVBActivity.class.getName(), MainActivity.class.getName()), started);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void afterTheFirstRunTheSkippedAdGoesStraightToTheMainScreen() {
        SplashActivity first = launch();
        // Accepting here and reaching the one-key page records the first run in this process.
        click(dialog(first, "WelcomeDialog").findViewById(R.id.firstText));
        assertEquals(TelriToActivity.class.getName(), StartRunner.nextStarted(first).getComponent().getClassName());

        // setUp is not run again between the two launches, so the consent and stored state carry
        // over and this launch is a later run.
        SplashActivity splash = launch();
        View skip = null;
        for (int i = 0; i < 300 && skip == null; i++) {
            StartRunner.settle(1);
            skip = splash.findViewById(R.id.titleText);
        }
        assertNotNull(skip);
        // Clicking the countdown label ends the ad at once instead of waiting it out.
        click(skip);
        Intent next = StartRunner.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
