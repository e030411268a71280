package com.talvono.appstore.push.data

import android.os.Bundle
import com.talvono.appstore.push.api.IPushData

/**
 * A push payload as it arrives in the extras of the launch intent. Notification data carries
 * every value as text, so numbers and flags are parsed; a missing number reads -1.
 */
class BundlePushData(private val extras: Bundle) : IPushData {

    private fun text(key: String): String? = extras.get(key)?.toString()

    private fun number(key: String): Int = text(key)?.trim()?.toIntOrNull() ?: -1

    override fun getActionType(): Int = number(IPushData.KEY_ACTION_TYPE)

    /** "1" or "true" asks for the app to be installed without opening a screen. */
    override fun getAppAutoInstall(): Boolean {
        val value = text(IPushData.KEY_APP_AUTO_INSTALL)?.trim() ?: return false
        return value == "1" || value.equals("true", ignoreCase = true)
    }

    override fun getAppTrackData(): String? = text(IPushData.KEY_APP_TRACK_DATA)

    override fun getPageId(): Int = number(IPushData.KEY_PAGE_ID)

    override fun getPageTitle(): String? = text(IPushData.KEY_PAGE_TITLE)

    override fun getPageUrl(): String? = text(IPushData.KEY_PAGE_URL)
}
