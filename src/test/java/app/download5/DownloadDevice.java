package app.download5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.download.service.RuntimeService;
import com.talvono.appstore.downloader.service.DownloaderService;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.DownloadTask;
import app.callbacks.DownloadServiceConnection;
import app.dispatch2.MultiHandler;
import app.download.DownloadScheduler;
import app.download.bean.DownloadDbHolder;
import app.download.task.Dispatcher;
import app.startup.AppConfig;
import download.DownloadTaskManager;
import install.InstallManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.MarketStubServer;

/**
 * The device under the download jobs, as the tests play it: a fresh app process against the
 * server stand-in, Wi-Fi or mobile data, a mounted storage volume with free space, a provisioned
 * device that lets the store install apps, the two download services created and bound as the
 * system binds them (their start requests delivered), time passing, and the package installer.
 */
public final class DownloadDevice {

    public final Application app = RuntimeEnvironment.getApplication();
    public final MarketStubServer server = MarketStubServer.shared();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    public DownloadDevice() {
        // A new process: the download side's singletons start empty.
        clearProcess();
        server.setFileRate(0);
        server.setFilesDown(false);
        server.setFilesHeld(false);
        AppConfig.authorizeState = 1;
        // Android tells a connection that its service went away only when the service dies, never on
        // its own unbind; by default Robolectric tells it on unbind too.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Android grants the normal permissions at install; the user has allowed storage access.
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        wifi();
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        ShadowEnvironment.addExternalDir("emulated");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        freeSpace(500_000);
        new File(Environment.getExternalStorageDirectory(), "Android/obb").mkdirs();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The store's task has its main screen at the root.
        ActivityManager.RunningTaskInfo storeTask = new ActivityManager.RunningTaskInfo();
        storeTask.baseActivity = new ComponentName(app, MainActivity.class);
        storeTask.topActivity = storeTask.baseActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(storeTask));
        // The downloader is bound by the runtime service as it is created.
        bind(DownloaderService.class);
        bind(RuntimeService.class);
    }

    private <T extends Service> void bind(Class<T> type) {
        Intent intent = new Intent(app, type);
        ServiceController<T> controller = Robolectric.buildService(type, intent).create();
        IBinder binder = controller.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        services.put(type.getName(), controller);
    }

    /** Free blocks (of 4 KiB) on the storage volume of the downloads. */
    public void freeSpace(int blocks) {
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, blocks, blocks);
    }

    public void wifi() {
        network(ConnectivityManager.TYPE_WIFI);
    }

    public void mobileData() {
        network(ConnectivityManager.TYPE_MOBILE);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** Lets time pass in steps of 10 ms, delivering the start requests of the services. */
    public void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                ServiceController<? extends Service> service = services.get(started.getComponent().getClassName());
                if (service != null) {
                    service.withIntent(started).startCommand(0, 1);
                }
            }
        }
    }

    /** Waits up to about a minute until the condition holds. */
    public void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            settle(1);
        }
        assertTrue("never: " + what, condition.getAsBoolean());
    }

    public static DownloadTask task(String key) {
        return DownloadTaskManager.getInstance().getTaskByKey(key);
    }

    public static int status(String key) {
        DownloadTask task = task(key);
        return task == null ? -1 : task.status;
    }

    /** The state saved for the task in the app's download database, or -1 without a row. */
    public int savedState(String taskId) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("dduDownload.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT state FROM download WHERE taskId = ?", new String[]{taskId})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            db.close();
        }
    }

    /** The download button of the app named on the screen, waiting until its row is shown. */
    public DownLoadProgressButton button(View root, String appName) {
        DownLoadProgressButton[] found = new DownLoadProgressButton[1];
        until(appName + "'s button", () -> (found[0] = buttonOf(root, appName)) != null);
        return found[0];
    }

    private static DownLoadProgressButton buttonOf(View root, String appName) {
        List<TextView> labels = new ArrayList<>();
        labels(root, appName, labels);
        for (TextView label : labels) {
            // The label's own row: the search stops at the list that holds it.
            for (View v = label; v.getParent() instanceof View && !(v instanceof RecyclerView); v = (View) v.getParent()) {
                DownLoadProgressButton button = firstButton(v);
                if (button != null) {
                    if (button.hasOnClickListeners()) {
                        return button;
                    }
                    break;
                }
            }
        }
        return null;
    }

    private static void labels(View view, String text, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    private static DownLoadProgressButton firstButton(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof DownLoadProgressButton) {
            return (DownLoadProgressButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DownLoadProgressButton found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The label the button draws. */
    public static String text(DownLoadProgressButton button) {
        return ReflectionHelpers.getField(button, "currentText");
    }

    /**
     * The package installer finishes the session that the app committed for the package: it
     * reports its progress, installs the package, sends the session's status to the app's status
     * receiver, then Android broadcasts the added package.
     */
    public void installerInstalls(String packageName, long versionCode) throws IntentSender.SendIntentException {
        int session = committedSession(packageName);
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        shadowOf(installer).setSessionProgress(session, 0.95f);
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.versionCode = (int) versionCode;
        installed.setLongVersionCode(versionCode);
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        status(session).sendIntent(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName)
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, session), null, null);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", packageName, null)));
        settle(20);
    }

    /** The package installer refuses the session that the app committed for the package. */
    public void installerFails(String packageName, int status, String message) throws IntentSender.SendIntentException {
        int session = committedSession(packageName);
        status(session).sendIntent(app, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, status)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName)
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, session), null, null);
        settle(20);
    }

    /** Waits for the app's session of the package and gives its id. */
    public int committedSession(String packageName) {
        int[] id = {-1};
        until("a committed install session of " + packageName, () -> {
            for (PackageInstaller.SessionInfo info : app.getPackageManager().getPackageInstaller().getAllSessions()) {
                if (packageName.equals(info.getAppPackageName()) && status(info.getSessionId()) != null) {
                    id[0] = info.getSessionId();
                }
            }
            return id[0] >= 0;
        });
        return id[0];
    }

    /** Where the session sends its result: the status receiver the app committed it with. */
    private IntentSender status(int session) {
        Map<Integer, PackageInstaller.Session> sessions = ReflectionHelpers.getField(
                shadowOf(app.getPackageManager().getPackageInstaller()), "sessions");
        PackageInstaller.Session s = sessions.get(session);
        // A session the app has created but not yet opened has none either.
        return s == null ? null : ReflectionHelpers.getField(Shadow.extract(s), "statusReceiver");
    }

    /**
     * The system reclaims both services and brings the sticky runtime service back: new instances
     * are created and bound, the runtime service is started again with no intent, and the screens
     * still bound to it are told that it went away and came back.
     */
    public void restartServices() {
        List<ServiceConnection> screens = new ArrayList<>();
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            if (c instanceof DownloadServiceConnection && ((DownloadServiceConnection) c).getKind() == 0) {
                screens.add(c);
            }
        }
        stopServices();
        services.clear();
        bind(DownloaderService.class);
        bind(RuntimeService.class);
        ServiceController<? extends Service> runtime = services.get(RuntimeService.class.getName());
        runtime.get().onStartCommand(null, Service.START_FLAG_RETRY, 2);
        ComponentName name = new ComponentName(app, RuntimeService.class);
        IBinder binder = runtime.get().onBind(new Intent(app, RuntimeService.class));
        for (ServiceConnection c : screens) {
            c.onServiceDisconnected(name);
            c.onServiceConnected(name, binder);
        }
    }

    /** The end of the process: its services stop and the download side's singletons go with it. */
    public void end() {
        stopServices();
        clearProcess();
    }

    private static void clearProcess() {
        DownloadTaskManager.instance = null;
        DownloadScheduler.instance = null;
        DownloadDbHolder.instance = null;
        ReflectionHelpers.setStaticField(MultiHandler.class, "instance", null);
        // Settings a test stored (the mobile-data choice) stay in their process.
        StartRunner.clearPreferenceStores();
    }

    /** The system stops both services, as when it reclaims them: the runtime service, then the downloader it bound. */
    public void stopServices() {
        services.get(RuntimeService.class.getName()).destroy();
        services.get(DownloaderService.class.getName()).destroy();
        awaitStopped((DownloaderService) services.get(DownloaderService.class.getName()).get());
    }

    /**
     * Waits until the stopped downloader's transfers have ended, their last reports have left the
     * dispatch thread and the installs they queued have run. In the tests' JVM the app's threads
     * outlive its services; on a device the system brings a service back only after a delay, and
     * a new process starts without them.
     */
    public static void awaitStopped(DownloaderService downloader) {
        try {
            assertTrue("the downloads stop", ((ThreadPoolExecutor) downloader.executor.target)
                    .awaitTermination(30, TimeUnit.SECONDS));
            CountDownLatch reported = new CountDownLatch(1);
            Dispatcher.post(reported::countDown);
            assertTrue("the last reports", reported.await(30, TimeUnit.SECONDS));
            // Installs run one at a time, so one queued now runs after those the downloads queued.
            CountDownLatch installed = new CountDownLatch(1);
            InstallManager.INSTANCE.getEventChannel().offer(BuildersKt.launch(GlobalScope.INSTANCE,
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (scope, next) -> {
                        installed.countDown();
                        return Unit.INSTANCE;
                    }));
            assertTrue("the queued installs", installed.await(30, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
