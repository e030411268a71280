package app.update2;

import static org.robolectric.Shadows.shadowOf;

import com.talvono.appstore.app.MarketApplication;

/**
 * A device where the store is a privileged app: Android grants it INSTALL_PACKAGES at install, so
 * the permission is there before the app's process starts.
 */
public class SilentInstallDevice extends MarketApplication {

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions("android.permission.INSTALL_PACKAGES");
        super.onCreate();
    }
}
