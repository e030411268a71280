/*
 * Drives MarketTransferActivity with ddumarket links sent as ACTION_VIEW intents and checks which
 * screens it starts and that it finishes. With consent given (authorizeState 1), each valid link
 * starts its target screen followed by MainActivity, and a malformed link starts nothing. Before
 * consent, the link starts one intent that opens another MarketTransferActivity. That activity
 * waits for the splash's welcome dialog and then opens its screen or nothing, depending on the
 * answer. The helpers open a link, drain the started intents and reduce them to class names so
 * that a whole list can be compared at once.
 */
package com.talvono.appstore.externalapi.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.dialog;
import static com.talvono.appstore.start.StartRunner.open;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talvono.appstore.R;
import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appupdate.MarketUpdateActivity;
import com.talvono.appstore.corelib.utils.ActivityStack;
import com.talvono.appstore.download.ui.MarketDownloadActivity;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.splash.SplashActivity;
import com.talvono.appstore.start.StartRunner;
import com.talvono.appstore.uninstall.AppUninstallActivity;

import java.util.ArrayList;
import java.util.List;

import app.startup.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.MarketStubServer;

/** ddumarket links as another app or the browser sends them: ACTION_VIEW, resolved through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class MarketTransferActivityTest {

    @Before
    public void setUp() {
        MarketStubServer.shared();
        // With activity checking on, starting a screen that the manifest does not declare fails,
        // so every asserted intent is also proven to resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        // A fresh start: no screen that other tests of this JVM left open, no preference read before.
        ActivityStack.getInstance().finishAll();
        StartRunner.clearPreferenceStores();
    }

    private static MarketTransferActivity link(String uri) {
        // open returns its generic type, so the assignment requires the URI to resolve to
        // MarketTransferActivity through the manifest.
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** The screens the activity started, the top one first. */
    private static List<Intent> started(Activity activity) {
        List<Intent> out = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue; a
        // second call on the same activity yields an empty list.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            out.add(next);
        }
        return out;
    }

    private static List<String> classes(List<Intent> intents) {
        List<String> out = new ArrayList<>();
        for (Intent intent : intents) {
            // Each started intent must name an explicit component, otherwise getComponent returns
            // null and this line throws.
            out.add(intent.getComponent().getClassName());
        }
        return out;
    }

    @Test
    public void eachKindOfLinkOpensItsScreenOverTheMainScreen() {
        // A value of 1 marks consent as given, so links go straight to their screens instead of
        // waiting for the splash.
        AppConfig.authorizeState = 1;
        String main = MainActivity.class.getName();
        // Each row pairs a link with the class expected first. In the second row, the semicolon is
        // not a separator, so the whole value "stub;pkg=com.example.camera" must reach the bean as
        // trace.
        String[][] cases = {
                {"ddumarket://details?id=com.example.weather&fromName=Browser&fromPackage=com.example.browser", NewAppDetailVBActivity.class.getName()},
                {"ddumarket://details?id=com.example.camera&trace=stub;pkg=com.example.camera", NewAppDetailVBActivity.class.getName()},
                {"ddumarket://appupdate", MarketUpdateActivity.class.getName()},
                {"ddumarket://appuninstall", AppUninstallActivity.class.getName()},
                {"ddumarket://installmanage", MarketDownloadActivity.class.getName()},
        };
        for (String[] c : cases) {
            MarketTransferActivity transfer = link(c[0]);
            List<Intent> opened = started(transfer);
            // The link is the failure message, so a failing row names itself. The list must match
            // exactly, for example [MarketUpdateActivity, MainActivity] for appupdate.
            assertEquals(c[0], List.of(c[1], main), classes(opened));
            assertTrue(transfer.isFinishing());
            if (c[1].equals(NewAppDetailVBActivity.class.getName())) {
                // Only detail links carry a DeeplinkBean under dlinkData. For the first row, it
                // must hold com.example.weather and com.example.browser with a null trace, because
                // getQueryParameter returns null for the absent trace.
                DeeplinkBean bean = opened.get(0).getParcelableExtra("dlinkData");
                assertEquals(Uri.parse(c[0]).getQueryParameter("id"), bean.getToPackageName());
                assertEquals(Uri.parse(c[0]).getQueryParameter("trace"), bean.getTrackData());
                assertEquals(Uri.parse(c[0]).getQueryParameter("fromPackage"), bean.getFromAppPackage());
            }
        }
    }

    @Test
    public void aMalformedLinkOpensNothing() {
        AppConfig.authorizeState = 1;
        // There are three failures: a details link with no id, an id that decodes to a single
        // space, and an unknown host. Each must start nothing yet still finish.
        for (String uri : new String[] {"ddumarket://details", "ddumarket://details?id=%20", "ddumarket://nosuchpage?id=com.example.weather"}) {
            MarketTransferActivity transfer = link(uri);
            assertEquals(uri, List.of(), started(transfer));
            assertTrue(transfer.isFinishing());
        }
    }

    /** The device's permission screen, which takes the splash's notification request. */
    private static void permissionScreen() throws PackageManager.NameNotFoundException {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent request = pm.buildRequestPermissionsIntent(new String[] {"android.permission.POST_NOTIFICATIONS"});
        // The screen is named after the request's package. The activity and its filter are
        // registered so that the splash's permission request resolves while activity checking is
        // on.
        ComponentName screen = new ComponentName(request.getPackage(), request.getPackage() + ".GrantPermissionsActivity");
        shadowOf(pm).addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(request.getAction());
        // Implicit starts resolve only to filters that include CATEGORY_DEFAULT, so without this
        // line the request would find no activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(screen, filter);
    }

    /** The link waits for the consent on the splash, then opens its screen; the declined consent drops it. */
    private static List<Intent> deferred(String uri, boolean agree) throws PackageManager.NameNotFoundException {
        permissionScreen();
        // A value of 0 means no consent yet, so the link is deferred instead of opened.
        AppConfig.authorizeState = 0;
        MarketTransferActivity transfer = link(uri);
        List<Intent> again = started(transfer);
        // Exactly one intent is expected: the copy of the transfer activity that waits, not the
        // target screen.
        assertEquals(1, again.size());
        assertTrue(transfer.isFinishing());

        MarketTransferActivity waiting = open(again.get(0));
        // The waiting copy must ask SplashActivity for a result with the forAuthorize extra set to
        // true.
        ShadowActivity.IntentForResult forAuthorize = shadowOf(waiting).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), forAuthorize.intent.getComponent().getClassName());
        assertTrue(forAuthorize.intent.getBooleanExtra("forAuthorize", false));
        // This drains anything else the waiting copy has started, so the list returned at the end
        // holds only what follows the result.
        started(waiting);

        SplashActivity splash = open(forAuthorize.intent);
        // The agree flag picks the view that is clicked in the WelcomeDialog: firstText to agree,
        // thirdPrivacyText to decline.
        click(dialog(splash, "WelcomeDialog").findViewById(agree ? R.id.firstText : R.id.thirdPrivacyText));
        // The splash starts nothing itself and closes, answering the waiting link.
        assertNull(StartRunner.nextStarted(splash));
        assertTrue(splash.isFinishing());
        // The splash's result code and intent are handed to the waiting copy as the answer to its
        // request; its reaction is then read from what it starts.
        shadowOf(waiting).receiveResult(forAuthorize.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        assertTrue(waiting.isFinishing());
        return started(waiting);
    }

    @Test
    public void beforeTheConsentALinkWaitsForTheSplashThenOpensItsScreen() throws Exception {
        // Agreeing opens the detail screen for com.example.notes over MainActivity and leaves the
        // app authorized.
        List<Intent> opened = deferred("ddumarket://details?id=com.example.notes", true);
        assertEquals(List.of(NewAppDetailVBActivity.class.getName(), MainActivity.class.getName()), classes(opened));
        assertEquals("com.example.notes", ((DeeplinkBean) opened.get(0).getParcelableExtra("dlinkData")).getToPackageName());
        assertTrue(AppConfig.isAuthorized());

        // A second deferred link in the same test runs through the splash again, because deferred
        // resets authorizeState to 0. The permission screen is registered only if it is absent.
        assertEquals(List.of(MarketDownloadActivity.class.getName(), MainActivity.class.getName()),
                classes(deferred("ddumarket://installmanage", true)));
    }

    @Test
    public void aDeclinedConsentDropsTheWaitingLink() throws Exception {
        // Declining leaves nothing started after the result, and consent is not stored.
        assertEquals(List.of(), deferred("ddumarket://details?id=com.example.notes", false));
        assertFalse(AppConfig.isAuthorized());
    }
}
