package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.PowerManager;

import com.bumptech.glide.AppSettings;
import com.talvono.appstore.R;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.selfupdate.dialog.SelfUpdateDialog;
import com.talvono.appstore.splash.SplashActivity;
import com.talvono.appstore.start.StartRunner;
import com.talvono.appstore.telriTo.TelriToActivity;

import app.update2.SilentInstallDevice;
import app.update2.UpdateDevice;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = SilentInstallDevice.class, qualifiers = "w360dp-h760dp")
public class SelfUpdateTest {

    @After
    public void tearDown() {
        UpdateDevice.stop();
    }

    @Test
    public void aDeviceThatInstallsSilentlyInstallsTheFetchedVersionSignedLikeTheStoreWhenTheScreenGoesOff() throws Exception {
        Application app = fetchNewVersionSignedWith(STORE);
        screenOff(app);
        // The store's own file passes the check: an install session is made and committed,
        // and the installer answers on the store's action.
        UpdateDevice.runUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.talvono.appstore.action.PACKAGE_INSTALLER_COMPLETE".equals(i.getAction())));
        assertEquals(1, app.getPackageManager().getPackageInstaller().getAllSessions().size());
    }

    @Test
    public void aDeviceThatInstallsSilentlyRefusesAFetchedVersionSignedByAnother() throws Exception {
        Application app = fetchNewVersionSignedWith(new Signature(new byte[] {9, 8, 7, 6}));
        screenOff(app);
        String refused = app.getString(R.string.zy_signature_errors);
        UpdateDevice.runUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    private static final Signature STORE = new Signature(new byte[] {1, 2, 3, 4});

    /**
     * From the launcher of a device whose store is signed with STORE, the update check fetches
     * 16.0.33 without asking; the package manager reads the fetched file as signed with {@code signer}.
     */
    private static Application fetchNewVersionSignedWith(Signature signer) throws Exception {
        Application app = UpdateDevice.start();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {STORE};
        // The store starts from its launcher; the splash goes on to the one-key install page of a
        // first run, and leaving that to the main screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        SplashActivity splash = StartRunner.open(launcher);
        TelriToActivity oneKey = StartRunner.open(StartRunner.nextStarted(splash));
        oneKey.onBackPressed();
        Intent next = StartRunner.nextStarted(oneKey);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = StartRunner.open(next);

        // The check finds 16.0.33; this device installs silently, so it is fetched without asking.
        UpdateDevice.runUntil(() -> AppSettings.storedMarketUpdate() != null && AppSettings.storedMarketUpdate().getApkFile().exists());
        File apk = AppSettings.storedMarketUpdate().getApkFile();
        assertEquals(AppSettings.storedMarketUpdate().size, apk.length());
        assertNull(StartRunner.dialog(main, SelfUpdateDialog.class.getName()));
        PackageInfo fetched = new PackageInfo();
        fetched.packageName = app.getPackageName();
        fetched.signatures = new Signature[] {signer};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getCanonicalPath(), fetched);
        return app;
    }

    /** The screen goes off: the store installs its new version. */
    private static void screenOff(Application app) {
        // The power manager broadcasts the change, once, as Android does.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
    }
}
