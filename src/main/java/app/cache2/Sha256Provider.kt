/*
 * Builds a hasher around a fresh SHA-256 MessageDigest on each create call and offers a
 * synchronized accessor for a shared AppUpdateManager; the view callbacks do nothing.
 */
package app.cache2

import android.view.View
import app.horizontallist.detail.ListContainer
import app.update2.AppUpdateManager
import pool.DigestFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class Sha256Provider(@JvmField val value: Int) : DigestFactory, ListContainer {

    private fun ignoreView(view: View) {}

    private fun skipView(view: View) {}

    override fun create(): Any = try {
        DigestHasher(MessageDigest.getInstance("SHA-256"))
    } catch (e: NoSuchAlgorithmException) {
        // SHA-256 is an algorithm every Java platform must provide, so the checked exception is
        // rethrown unchecked instead of being declared.
        throw RuntimeException(e)
    }

    @Synchronized
    fun getInstance(): AppUpdateManager = AppUpdateManager.instance ?: AppUpdateManager().also { AppUpdateManager.instance = it }

    override fun onViewRecycled(view: View) {
    }

}
