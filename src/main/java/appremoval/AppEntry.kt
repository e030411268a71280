package appremoval

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** One installed app of the uninstall list. The label is loaded on first display and kept. */
class AppEntry(
    @JvmField val packageInfo: PackageInfo,
    @JvmField val packageManager: PackageManager
) {
    @JvmField
    val packageName: String = packageInfo.packageName

    @JvmField
    var label: String? = null

    /** The same package info, as the sort by install time reads it. */
    val info: PackageInfo
        get() = packageInfo
}
