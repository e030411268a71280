package app.update2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvono.appstore.download.service.RuntimeService;
import com.talvono.appstore.downloader.service.DownloaderService;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import app.download.bean.DownloadDbHolder;
import app.download2.SelfUpdateManager;
import app.download5.DownloadDevice;
import app.download6.DownloadQueue;
import app.startup.AppConfig;
import download.DownloadTaskManager;

import java.security.Security;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.MarketStubServer;

/**
 * The device around the update jobs: two catalog apps installed at older versions (notes 10 of 12,
 * weather 38 of 40), on Wi-Fi, and the system's side of the app's services: it binds them and delivers each
 * start to them, as Android does.
 */
public final class UpdateDevice {

    private static ServiceController<RuntimeService> runtimeController;
    private static ServiceController<DownloaderService> downloaderController;
    private static RuntimeService runtime;
    private static DownloaderService downloader;

    private UpdateDevice() {
    }

    /** A fresh process of the app with the two older apps installed and its services bindable. */
    public static Application start() {
        MarketStubServer.shared();
        // The JVM keeps the crypto provider that an earlier test's process registered, from that
        // test's class loader: this process registers its own, as a new process does.
        Security.removeProvider("KonaCrypto");
        StartRunner.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        // Android tells a connection that its service went away only when the service dies, never on
        // its own unbind; by default Robolectric tells it on unbind too.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.POST_NOTIFICATIONS");
        // On Wi-Fi, charged.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // The app keeps these for the life of its process; each test is a new process.
        AppConfig.authorizeState = 1;
        StartRunner.clearPreferenceStores();
        AppUpdateManager.instance = null;
        // A self-update request that an earlier process left in flight never answers in this one.
        ReflectionHelpers.setField(SelfUpdateManager.INSTANCE, "isRequesting", false);
        ReflectionHelpers.<Set<?>>getField(SelfUpdateManager.INSTANCE, "requestSources").clear();
        DownloadQueue.sInstance = null;
        // Downloads now run: a task one test leaves (the self-update's) is not the next process's.
        DownloadTaskManager.instance = null;
        DownloadDbHolder.instance = null;
        DownloadTaskManager.getInstance().allDownloadPreprocessing.clear();
        install("com.example.notes", 10);
        install("com.example.weather", 38);
        downloaderController = Robolectric.buildService(DownloaderService.class).create();
        downloader = downloaderController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloaderService.class),
                downloader.onBind(new Intent()));
        runtimeController = Robolectric.buildService(RuntimeService.class).create();
        runtime = runtimeController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RuntimeService.class),
                runtime.onBind(new Intent()));
        // The runtime service starts itself in the foreground as it is bound, and the system hands
        // it that start at once, before the screens' work.
        handStarts(true);
        return app;
    }

    /** The end of the process: its services stop, so the next test's process starts without them. */
    public static void stop() {
        Security.removeProvider("KonaCrypto");
        if (runtimeController != null) {
            runtimeController.destroy();
            downloaderController.destroy();
            DownloadDevice.awaitStopped(downloader);
            runtimeController = null;
            downloaderController = null;
            runtime = null;
            downloader = null;
        }
    }

    private static void install(String packageName, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(versionCode);
        info.versionName = String.valueOf(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper, handing every started service its start, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            handStarts(false);
            StartRunner.settle(1);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the device never got there");
        }
    }

    /**
     * Hands each started service its start. Robolectric records each bind as a start too, and
     * Android starts nothing on a bind: a start of the runtime service without an event is a
     * screen's bind, but for the one its first bind makes.
     */
    private static void handStarts(boolean firstBind) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (RuntimeService.class.getName().equals(next.getComponent().getClassName())) {
                if (firstBind || next.hasExtra("extraEventKey")) {
                    runtime.onStartCommand(next, 0, 1);
                }
            } else if (DownloaderService.class.getName().equals(next.getComponent().getClassName())) {
                downloader.onStartCommand(next, 0, 1);
            }
        }
    }

    /** A fresh process's main screen, once its update check has counted the updates. */
    public static MainActivity mainScreen() {
        start();
        return openMainScreen();
    }

    /** The main screen, once its update check has counted the updates. */
    public static MainActivity openMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(() -> AppUpdateManager.getManager().count == 2);
        return main;
    }

    /** The update notification in the status bar, or null. */
    public static Notification updateNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.contentIntent != null) {
                return n;
            }
        }
        return null;
    }

    /** A user's tap on the text: the click goes to the nearest view that takes clicks. */
    public static void tapText(View root, String text) {
        // The tabs come with the server's page list, which may answer after the update count.
        runUntil(() -> StartRunner.label(root, text) != null);
        View view = StartRunner.label(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        StartRunner.click(view);
    }

}
