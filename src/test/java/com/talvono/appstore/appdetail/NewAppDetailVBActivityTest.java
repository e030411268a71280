/*
 * Robolectric UI tests of the app detail page against the shared stub server, opening it the way a
 * user does: from a row of the main screen, from the main banner, or through
 * MarketTransferActivity for a push or a link. The static helpers poll the window until a text
 * appears and tap the nearest clickable view around a label. They also take the next intent that
 * an activity started and open it, and set the active network on the shadow ConnectivityManager.
 * Each test first marks the app as authorized, grants the network permissions and turns on
 * activity checking. With that check on, starting an activity the manifest does not declare makes
 * the test fail.
 */
package com.talvono.appstore.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.dialog;
import static com.talvono.appstore.start.StartRunner.label;
import static com.talvono.appstore.start.StartRunner.nextStarted;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.settle;
import static com.talvono.appstore.start.StartRunner.visibleTexts;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.talvono.appstore.R;
import com.talvono.appstore.appdetail.adapter.AppDetailScreenShotListAdapter;
import com.talvono.appstore.appdetail.video.FullScreenVideoActivity;
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog;
import com.talvono.appstore.databinding.ZyAppDetailPageFragmentBinding;
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVideoBinding;
import com.talvono.appstore.databinding.ZyLayoutActivityAppDetailBinding;
import com.talvono.appstore.download.service.RuntimeService;
import com.talvono.appstore.downloader.service.DownloaderService;
import com.talvono.appstore.externalapi.transfer.MarketTransferActivity;
import com.talvono.appstore.main.MainActivity;

import java.util.List;
import java.util.Locale;

import app.format.UnitFormatter;
import app.startup.AppConfig;
import download.DownloadTaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class NewAppDetailVBActivityTest {

    @Before
    public void setUp() {
        // Only the side effect is needed: the shared server exists before any screen starts
        // loading.
        MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE");
        // With checking on, Robolectric throws when an intent resolves to no declared activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Waits until the activity's window shows the text. */
    static TextView waitForText(Activity activity, String text) {
        // Runs at most 1500 single settle steps and returns as soon as label finds the text. On
        // timeout the error lists every visible text of the window.
        for (int i = 0; i < 1500; i++) {
            settle(1);
            TextView found = label(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("\"" + text + "\" never shows on " + activity.getClass().getSimpleName()
                + ": " + visibleTexts(activity.getWindow().getDecorView()));
    }

    /** A user's tap on the row that shows the text: the nearest view that takes clicks. */
    static void tapRow(View view) {
        // Climbs from the view through its ancestors. The condition lets the starting view be
        // tried even when it is not a ViewGroup. At each level, clickable searches the whole
        // subtree, so a click target elsewhere in the same row is found before the climb goes
        // higher.
        for (View row = view; row instanceof ViewGroup || row == view; row = (View) row.getParent()) {
            View target = clickable(row);
            if (target != null) {
                click(target);
                return;
            }
            // Above the decor view the parent is not a View, so the walk stops here instead of
            // failing on the cast.
            if (!(row.getParent() instanceof View)) {
                break;
            }
        }
        throw new AssertionError("nothing takes a tap on " + view);
    }

    /** The view itself when it takes clicks, else its first visible descendant that does. */
    static View clickable(View view) {
        // A view that is not VISIBLE is skipped together with everything under it. The search goes
        // depth first in child order, so the first match wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The network the device is on (the tests play the system's part). */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a connected one of the given type, subtype 0 and
        // available, so the page reads this type whenever it checks the connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static MainActivity main() {
        // setup() runs create, start, postCreate and resume, then makes the activity visible, so
        // the main screen starts loading its data.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity that the tap on view starts, opened as Android would. */
    static <T extends Activity> T tapOpens(Activity from, View view, Class<T> expected) {
        // Labels usually have no click listener of their own, so text views are tapped through
        // their row. Other views are clicked directly.
        if (view instanceof TextView) {
            tapRow(view);
        } else {
            click(view);
        }
        // nextStarted gives null when the tap started nothing, which the assertion turns into a
        // clear failure.
        Intent next = nextStarted(from);
        assertNotNull("the tap started nothing", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** The main screen, then a tap on the row of the app, then the detail page it starts. */
    static NewAppDetailVBActivity openFromMain(String appName) {
        MainActivity main = main();
        // Waits for the row's text first, so the list has been filled before it is tapped.
        NewAppDetailVBActivity detail = tapOpens(main, waitForText(main, appName), NewAppDetailVBActivity.class);
        waitForText(detail, appName);
        // After the name appears, 50 more steps let the rest of the page's requests finish before
        // the test inspects it.
        settle(50);
        return detail;
    }

    /** The main screen, then a tap on its first banner (the stand-in's Snap Camera), then the detail page. */
    static NewAppDetailVBActivity openCameraFromBanner() {
        MainActivity main = main();
        // The banner is looked up only once the main page's data has arrived, so it has content to
        // tap.
        waitForText(main, "Popular apps");
        View banner = main.findViewById(R.id.banner);
        // clickable returns the banner itself, or its first visible descendant that has a click
        // listener.
        NewAppDetailVBActivity detail = tapOpens(main, clickable(banner), NewAppDetailVBActivity.class);
        waitForText(detail, "Snap Camera");
        settle(50);
        return detail;
    }

    /** Each text is shown by a visible view under root (on the screen or scrolled away). */
    static void assertShows(View root, String... texts) {
        for (String text : texts) {
            assertNotNull("\"" + text + "\" not shown", label(root, text));
        }
    }

    static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    static AppDetailFragment page(NewAppDetailVBActivity detail) {
        // Reads the activity's field directly rather than looking the fragment up in the fragment
        // manager.
        return detail.detailFragment;
    }

    @Test
    public void aMainPageRowOpensItsAppsDetailPage() {
        NewAppDetailVBActivity detail = openFromMain("Sky Weather");
        ZyLayoutActivityAppDetailBinding binding = detail.getBinding();
        assertEquals("Sky Weather", detail.appInfoBinding.nameText.getText().toString());
        assertNotNull(detail.appInfoBinding.iconImage.getDrawable());
        // No banner: the plain header, with the counts read as numbers.
        assertTrue(detail.isTitleBarFloat);
        assertEquals("3+", binding.tvAgeLimit.getText().toString());
        assertEquals(detail.getString(R.string.detail_age_limit_explain, "3"), binding.tvAgeLimitDesc.getText().toString());
        // The expected text comes from the same formatter, so this assertion holds in any default
        // locale.
        assertEquals(UnitFormatter.formatCount(3400000L), binding.tvDownloadCount.getText().toString());
        ZyAppDetailPageFragmentBinding page = page(detail).getBinding();
        // Sky Weather has exactly one screenshot item.
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
        assertEquals("Hourly forecast", page.subtitleText.getText().toString());
        assertEquals("Sky Weather shows the hourly and ten day forecast for where you are.", page.titleText.getText().toString());
        assertEquals("Example Labs", page.priceText.getText().toString());
        assertShows(page.getRoot(), "Forecast", "Widgets", "Version 4.0.1");
        // The recommendations: the same category or developer, then the developer's other apps.
        waitForText(detail, detail.getString(R.string.app_detail_apps_similar));
        // The same app must appear in both recommendation frames.
        assertNotNull(label(page.topFrame, "Quick Notes"));
        assertNotNull(label(page.bottomFrame, "Quick Notes"));
        assertTrue(binding.downloadButton.hasOnClickListeners());
        // Scrolls by the full height of the content, so the lower part of the page is laid out;
        // nothing is asserted afterwards, so this step only fails if that layout or the loads it
        // triggers throw.
        page.rootScrollView.scrollTo(0, page.rootScrollView.getChildAt(0).getHeight());
        settle(5);
    }

    @Test
    public void aDownloadCountInLakhsReadsInLakhsInHindi() {
        // The default locale list is saved and restored in finally, so Hindi does not leak into
        // the tests that follow.
        LocaleList saved = LocaleList.getDefault();
        LocaleList.setDefault(new LocaleList(new Locale("hi")));
        try {
            // 3,400,000 is 34 × 100,000, so with a lakh of 100,000 the count reads 34 lakh,
            // followed by the plus sign.
            assertEquals("34 लाख+", UnitFormatter.formatCount(3400000L));
        } finally {
            LocaleList.setDefault(saved);
        }
    }

    @Test
    public void theBannerOpensTheCameraPageWithItsVideoHeaderAndVideoScreenshot() {
        NewAppDetailVBActivity detail = openCameraFromBanner();
        assertNotNull(detail.getVideoHeaderBinding());
        assertNotNull(detail.getVideoHeaderBinding().thumbnailImage.getDrawable());
        assertEquals("Snap Camera", detail.appInfoBinding.nameText.getText().toString());
        // The video first, then the two screenshots.
        AppDetailScreenShotListAdapter shots = page(detail).getScreenShotAdapter();
        // Three items: the video, then two screenshots. Type 1 is the one the first item, the
        // video, carries.
        assertEquals(3, shots.getItemCount());
        assertEquals(1, shots.getData().get(0).getType());
        assertShows(page(detail).getBinding().getRoot(), "Camera", "Photo editor", "Lens Works");
    }

    @Test
    public void theHeaderVideoOpensTheFullScreenPlayerOnItsUrl() {
        NewAppDetailVBActivity detail = openCameraFromBanner();
        // The cover image is not a TextView, so tapOpens clicks it directly instead of searching
        // for a row.
        FullScreenVideoActivity video = tapOpens(detail, detail.getVideoHeaderBinding().coverImage, FullScreenVideoActivity.class);
        settle(20);
        Player player = video.videoFragment.playerView.getPlayer();
        assertNotNull(player);
        // The player must be loaded with the banner's own video URL, compared as a string against
        // the media item's URI.
        assertEquals(detail.appDetailInfo.getTopBannerInfo().getVideoUrl(),
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The player reads the stand-in's video (a second without tracks) and plays it.
        for (int i = 0; i < 500 && player.getPlaybackState() != Player.STATE_ENDED && player.getPlayerError() == null; i++) {
            settle(1);
        }
        // The error is checked before the state, so a playback failure reports as an error and not
        // as a wrong state.
        assertNull(player.getPlayerError());
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
    }

    @Test
    public void onMobileDataAScreenshotVideoPlaysOnlyAfterTheDataPromptsContinue() {
        // Set before the page opens, so the tap below happens while the device is on mobile data.
        network(ConnectivityManager.TYPE_MOBILE);
        NewAppDetailVBActivity detail = openCameraFromBanner();
        RecyclerView list = page(detail).getBinding().recyclerView;
        // The first child of the list is the video cell, because the video comes before the
        // screenshots.
        ZyAppDetailScreenShotVideoBinding cell = ZyAppDetailScreenShotVideoBinding.bind(list.getChildAt(0));
        assertNull(cell.playerView.getPlayer());
        click(cell.thumbnailImage);
        Dialog prompt = dialog(detail, CommonPromptDialog.class.getName());
        assertNotNull(prompt);
        // While the prompt is showing, the video must still have no player.
        assertNull(cell.playerView.getPlayer());
        // Taps the Continue text found inside the dialog's own window, not the activity's window.
        click(label(prompt.getWindow().getDecorView(), detail.getString(R.string.app_update_Continue)));
        settle(20);
        // Binds child 0 again so the check reads the cell as it is after the prompt.
        ZyAppDetailScreenShotVideoBinding played = ZyAppDetailScreenShotVideoBinding.bind(list.getChildAt(0));
        assertNotNull(played.playerView.getPlayer());
        assertEquals(page(detail).getScreenShotAdapter().getData().get(0).videoUrl,
                played.playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aScreenshotOpensTheViewerOnItsImage() {
        NewAppDetailVBActivity detail = openFromMain("Sky Weather");
        RecyclerView list = page(detail).getBinding().recyclerView;
        // The viewer opens as a fragment tagged with its class name, which is how it is found
        // below.
        click(list.getChildAt(0));
        ImageDetailFragment viewer = (ImageDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(ImageDetailFragment.class.getName());
        assertNotNull(viewer);
        settle(20);
        // The viewer gets a one-element list holding only the tapped screenshot's URL.
        assertEquals(List.of(detail.appDetailInfo.getAppShotInfoList().get(0).getImageUrl()), viewer.imageUrls);
        assertTrue(viewer.getDialog().isShowing());
    }

    @Test
    public void theDescriptionHeaderOpensTheDescriptionPage() {
        NewAppDetailVBActivity detail = openFromMain("Sky Weather");
        // headerLayout is not a TextView, so it is clicked directly.
        AppDescVBActivity desc = tapOpens(detail, page(detail).getBinding().headerLayout, AppDescVBActivity.class);
        List<String> texts = texts(desc);
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "Sky Weather shows the hourly and ten day forecast for where you are.", "New radar layer.",
                "Example Labs", "dev@labs.example", "https://labs.example")));
    }

    @Test
    public void thePermissionRowOpensThePermissionPage() {
        NewAppDetailVBActivity detail = openFromMain("Sky Weather");
        PermissionDetailActivity permissions = tapOpens(detail, page(detail).getBinding().infoLayout,
                PermissionDetailActivity.class);
        // Waits for a permission label, so the list has loaded before every text is collected.
        waitForText(permissions, "Approximate location");
        List<String> texts = texts(permissions);
        assertTrue(texts.toString(), texts.containsAll(List.of("Location", "Forecast for your area.", "Network",
                "Full network access", "Download forecasts.")));
    }

    @Test
    public void theDownloadButtonHandsTheTaskToTheDownloadService() {
        network(ConnectivityManager.TYPE_WIFI);
        // The system binds the app's services: the detail page binds RuntimeService, which binds
        // DownloaderService.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's bindService connects only intents registered like this. Each service is
        // built and created, and its onBind binder is registered under an intent for the same
        // component that the app binds. Both services are registered before the page opens and
        // starts binding.
        Intent bindDownloader = new Intent(app, DownloaderService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindDownloader,
                new ComponentName(app, DownloaderService.class),
                Robolectric.buildService(DownloaderService.class).create().get().onBind(bindDownloader));
        Intent bind = new Intent(app, RuntimeService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, RuntimeService.class),
                Robolectric.buildService(RuntimeService.class).create().get().onBind(bind));
        NewAppDetailVBActivity detail = openFromMain("Sky Weather");
        // The page must be connected to the download service before the button is clicked.
        assertNotNull(detail.getDownloadService());
        click(detail.getBinding().downloadButton);
        // The task is keyed by the package name of Sky Weather.
        assertTrue(DownloadTaskManager.getInstance().allDownloadPreprocessing.containsKey("com.example.weather"));
    }

    @Test
    public void anAppTheServerNoLongerHasShowsTheEmptyPageWhenNotOpenedByALink() {
        Application app = RuntimeEnvironment.getApplication();
        // Jump type "1" with trackData naming a package the server does not have.
        Activity transfer = open(new Intent(app, MarketTransferActivity.class)
                .putExtra("clickJumpType", "1").putExtra("trackData", "stub;pkg=com.example.gone;ver=1"));
        NewAppDetailVBActivity detail = open(nextStarted(transfer));
        waitForText(detail, detail.getString(R.string.zy_empty));
        // Nothing is started from the detail page, so the user stays on the empty page.
        assertNull(nextStarted(detail));
        // No detail data is kept for a missing app.
        assertNull(detail.appDetailInfo);
    }

    @Test
    public void aPushForAnAppOpensItsDetailPageByTrackData() {
        Application app = RuntimeEnvironment.getApplication();
        Activity transfer = open(new Intent(app, MarketTransferActivity.class)
                .putExtra("clickJumpType", "1").putExtra("trackData", "stub;pkg=com.example.music;ver=9"));
        // The transfer screen must hand the push on to the detail page and not to some other
        // screen.
        Intent next = nextStarted(transfer);
        assertNotNull(next);
        assertEquals(NewAppDetailVBActivity.class.getName(), next.getComponent().getClassName());
        NewAppDetailVBActivity detail = open(next);
        waitForText(detail, "Tune Player");
        // The page must hold the package that trackData named.
        assertEquals("com.example.music", detail.appDetailInfo.getIAppPackageName());
    }
}
