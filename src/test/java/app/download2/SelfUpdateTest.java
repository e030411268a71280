package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.bumptech.glide.d_2;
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
    public void aDeviceThatInstallsSilentlyFetchesTheNewVersionAndRefusesItsInstallWithoutASignature() {
        Application app = UpdateDevice.start();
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
        UpdateDevice.runUntil(() -> d_2.m() != null && d_2.m().getApkFile().exists());
        File apk = d_2.m().getApkFile();
        assertEquals(d_2.m().size, apk.length());
        assertNull(StartRunner.dialog(main, SelfUpdateDialog.class.getName()));

        // The screen goes off: the store installs its new version, and the signature check refuses it.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        String refused = app.getString(R.string.zy_signature_errors);
        UpdateDevice.runUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }
}
