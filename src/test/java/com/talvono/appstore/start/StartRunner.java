package com.talvono.appstore.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tallalix.statistic.service.StatisticsIntentService;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.PreferenceStore;
import com.talvono.appstore.network.ServerAddress;
import com.talvono.appstore.telriTo.TelriToActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.MarketStubServer;

/**
 * The README's start command, not a test: starts the server stand-in, launches the app's launcher
 * activity under Robolectric as Android would, accepts the first-run consent only when
 * -Dstart.accept=true, prints the visible texts of each screen top to bottom and writes a PNG of
 * the screen it ends on, the main screen once the consent is accepted (-Dstart.png, default
 * target/start-screen.png). Left out of the plain test run
 * (pom.xml); run it with -Dtest=StartRunner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartRunner {

    public static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Creates the content providers that the merged manifest declares, highest init order first, as
     * Android does when it starts the app's process (Robolectric leaves them out): among them the
     * start entries of Firebase and of androidx.startup (WorkManager).
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new process reads its preference files afresh: the stores the app keeps go. */
    public static void clearPreferenceStores() {
        // Under the app's own lock, as its threads may still be asking for stores.
        synchronized (PreferenceStore.class) {
            PreferenceStore.cache.clear();
        }
    }

    /** A user's tap: clicks are throttled against the time since boot, which starts near zero here. */
    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        settle(5);
    }

    /** The dialog of the dialog fragment shown under the tag, or null. */
    public static Dialog dialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : ((DialogFragment) fragment).getDialog();
    }

    /**
     * Starts the activity that the intent names as Android would: the manifest must declare it (the
     * package manager resolves the intent), then it is created, started and resumed.
     */
    public static <T extends Activity> T open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no declared activity takes " + intent);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(5);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The splash's statistics service, run by the system, gives the app its report host and fid. */
    public static void statisticsService(Application app) throws InterruptedException {
        ServiceController<StatisticsIntentService> service = Robolectric.buildService(StatisticsIntentService.class,
                new Intent(app, StatisticsIntentService.class)).create().startCommand(0, 1);
        for (int i = 0; i < 1000 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** The first visible view under the view showing exactly the text, or null. */
    public static TextView label(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = label(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible, non-empty texts under the view, ordered by where they stand on the screen. */
    public static List<String> visibleTexts(View root) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        found.sort(Comparator.<View>comparingInt(v -> screenRect(v).top).thenComparingInt(v -> screenRect(v).left));
        List<String> texts = new ArrayList<>();
        for (View v : found) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Rect screenRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /** The lines of the activity's window, then those of the dialogs standing over it. */
    private static List<String> screenTexts(FragmentActivity activity) {
        List<String> lines = new ArrayList<>();
        lines.add("== " + activity.getClass().getSimpleName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            lines.add("   " + text);
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                lines.add("   -- dialog " + fragment.getClass().getSimpleName());
                for (String text : visibleTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView())) {
                    lines.add("      " + text);
                }
            }
        }
        return lines;
    }

    private static void printScreen(FragmentActivity activity) {
        for (String line : screenTexts(activity)) {
            System.out.println(line);
        }
    }

    /**
     * The next activity the given one starts, waiting up to 10 s of the app's clock (a later splash of
     * the process waits a second); the notification-permission request is allowed as a user would.
     */
    public static Intent nextStarted(Activity activity) {
        for (int i = 0; i < 1000; i++) {
            settle(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                return next;
            }
            String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            System.out.println("   (permission request " + String.join(", ", names) + ": allowed)");
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        }
        return null;
    }

    private static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    @Test
    public void start() throws IOException {
        MarketStubServer server = MarketStubServer.start(Integer.getInteger("start.port", 0));
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        System.out.println("server stand-in at " + server.baseUrl());
        try {
            run(Boolean.getBoolean("start.accept"), new File(System.getProperty("start.png", "target/start-screen.png")));
        } finally {
            server.stop();
        }
    }

    private void run(boolean accept, File png) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        startProviders();
        // Android grants the normal permissions of the manifest at install.
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> launcherClass;
        try {
            launcherClass = (Class<? extends FragmentActivity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        FragmentActivity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        settle(10);
        printScreen(splash);

        Fragment consent = splash.getSupportFragmentManager().findFragmentByTag("WelcomeDialog");
        if (consent != null) {
            if (!accept) {
                System.out.println("The first-run consent stands; run with -Dstart.accept=true to accept it.");
                screenshot(splash, png);
                return;
            }
            System.out.println("   (consent: Agree)");
            // Clicks are throttled against the time since boot, which starts near zero here.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            ((DialogFragment) consent).getDialog().findViewById(R.id.firstText).performClick();
        }

        Intent next = nextStarted(splash);
        if (next == null) {
            System.out.println("The launcher activity started nothing.");
            printScreen(splash);
            screenshot(splash, png);
            return;
        }
        if (TelriToActivity.class.getName().equals(next.getComponent().getClassName())) {
            // A first run offers the one-key install page before the main screen; the user leaves it.
            FragmentActivity oneKey = open(next);
            printScreen(oneKey);
            System.out.println("   (back)");
            oneKey.onBackPressed();
            next = nextStarted(oneKey);
        }
        Class<? extends FragmentActivity> nextClass;
        try {
            nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        FragmentActivity main = Robolectric.buildActivity(nextClass, next).setup().get();
        // The screen fills from the stand-in's answers: wait until it has stood still for a second.
        String last = "";
        for (int i = 0, still = 0; i < 2000 && still < 100; i++) {
            settle(1);
            String now = screenTexts(main).toString();
            still = now.equals(last) ? still + 1 : 0;
            last = now;
        }
        // One more frame, so the views that changed last are laid out before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        printScreen(main);
        screenshot(main, png);
    }
}
