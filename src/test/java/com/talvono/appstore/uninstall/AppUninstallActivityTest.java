/*
 * Fills Robolectric's package manager with two user apps, a system package installer and an
 * activity answering ACTION_DELETE on package URIs, then opens the uninstall screen from the user
 * center. The test checks that two rows are listed and show both user labels, and that the first
 * row shows its own icon. It also checks that the row's button sends ACTION_DELETE for that
 * package, and that a package-removed broadcast leaves one row. installed registers each package
 * with a solid-coloured icon, so the icon's centre pixel identifies which app the row shows.
 */
package com.talvono.appstore.uninstall;

import static app.account.GoogleAccountManagerTest.await;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.talvono.appstore.usercenter.MarketManageFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class AppUninstallActivityTest {

    // Registers a package with a label, an APK path under /data/app and the given flags (0 here
    // for user apps, FLAG_SYSTEM for the installer), then gives it a 48 by 48 icon.
    private static void installed(String packageName, String label, int flags, int iconColor) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // A solid fill means any pixel of the drawn icon tells which app it came from.
        icon.eraseColor(iconColor);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(packageName,
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
    }

    // NATIVE graphics keep real bitmap pixels, which the icon colour check reads.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoInstalledAppsAreListedAndTheUninstalledOneLeavesTheList() {
        MarketStubServer.shared();
        app.startup.AppConfig.authorizeState = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The device: two apps the user installed, and the system's package installer.
        installed("com.example.notes", "Quick Notes", 0, 0xFF2E7D32);
        installed("com.example.music", "Tune Player", 0, 0xFFEF6C00);
        // The installer is a system package; because the list must hold exactly two rows, it must
        // be left out.
        installed("com.android.packageinstaller", "Package installer", ApplicationInfo.FLAG_SYSTEM, 0xFF000000);
        // The uninstaller activity gets a DELETE filter for the package scheme, so the uninstall
        // intent resolves while checkActivities is on.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.UninstallerActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter delete = new IntentFilter(Intent.ACTION_DELETE);
        delete.addCategory(Intent.CATEGORY_DEFAULT);
        delete.addDataScheme("package");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, delete);

        // Reuses MarketManageFragmentTest.userCenter to reach the user center tab.
        MainActivity main = MarketManageFragmentTest.userCenter();
        click(main.findViewById(R.id.mine_rl_downloadManage));
        AppUninstallActivity screen = open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = screen.findViewById(R.id.rcyclrviewApps);
        // Waits until the adapter holds exactly the two user apps.
        await("the apps are not listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        com.talvono.appstore.start.StartRunner.settle(5);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).containsAll(java.util.List.of("Quick Notes", "Tune Player")));

        String first = ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.zy_app_about_name)).getText().toString();
        // The test does not rely on list order; the first row's label picks the package the later
        // checks expect.
        String pkg = first.equals("Quick Notes") ? "com.example.notes" : "com.example.music";
        // The row shows its app's own icon, not the placeholder.
        android.widget.ImageView icon = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zy_app_about_icon);
        // Waits because the icon may be set after the row is bound; until then the view holds some
        // other drawable.
        await("the row shows no app icon", () -> icon.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // The centre pixel must equal the colour the app got in installed, for example 0xFF2E7D32
        // for Quick Notes.
        assertEquals(first.equals("Quick Notes") ? 0xFF2E7D32 : 0xFFEF6C00, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zy_tv_install));
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The data is the package URI, for example package:com.example.notes.
        assertEquals("package:" + pkg, uninstall.getDataString());

        // The system removes the app and says so.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(pkg);
        // Deleting the package and broadcasting ACTION_PACKAGE_REMOVED with its URI must bring the
        // row count from 2 down to 1.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        await("the removed app is still listed", () -> list.getAdapter().getItemCount() == 1);
    }
}
