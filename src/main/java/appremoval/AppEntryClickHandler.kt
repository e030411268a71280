package appremoval

import android.content.Intent
import android.net.Uri
import android.view.View
import com.talvono.appstore.uninstall.NewUninstallAppAdapter
import logging.Logger

/**
 * Taps on a row of the uninstall list. Kind 0 (icon) opens the app's system details page; kind 1
 * (button) marks the package as being uninstalled, redraws the list and asks the system to remove
 * it. The row itself goes when the package-removed broadcast arrives.
 */
class AppEntryClickHandler(
    @JvmField val adapter: NewUninstallAppAdapter,
    @JvmField val entry: AppEntry,
    @JvmField val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val activity = adapter.activity
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val uri = Uri.fromParts("package", entry.packageName, null)
        try {
            if (kind == 0) {
                activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
            } else {
                if (!adapter.uninstallingPackages.contains(entry.packageName)) {
                    adapter.uninstallingPackages.add(entry.packageName)
                }
                adapter.notifyDataSetChanged()
                activity.startActivity(Intent(Intent.ACTION_DELETE, uri))
            }
        } catch (e: Exception) {
            // No screen to handle the request: the button becomes usable again.
            adapter.uninstallingPackages.remove(entry.packageName)
            adapter.notifyDataSetChanged()
            Logger.e("AppUninstallActivity", "start failed: " + e.message)
        }
    }
}
