package com.google.firebase.concurrent

import android.content.Context
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager

/**
 * Calls into platform APIs newer than the app's minimum SDK; callers check the SDK level first.
 */
object g_2 {

    /**
     * Marks a desktop-reservation session as installed for the user, which is what lets the
     * launcher show its icon while the download runs (API 26).
     */
    @JvmStatic
    fun w(params: PackageInstaller.SessionParams) {
        params.setInstallReason(PackageManager.INSTALL_REASON_USER)
    }

    /** registerReceiver with the exported flag that Android 13 asks for; older versions export by default. */
    @JvmStatic
    fun y(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }

    /** As [y]. */
    @JvmStatic
    fun z(context: Context?, receiver: BroadcastReceiver, filter: IntentFilter) {
        context!!.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }

    /** As [y]. */
    @JvmStatic
    fun A(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
