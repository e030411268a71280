/*
 * When the screen turns on, posts message 107 to the handler of the running RuntimeService. Any
 * other action, an empty action, or a missing service or handler leaves it doing nothing.
 */
package com.talvono.appstore.corelib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.talvono.appstore.download.service.RuntimeService

class SelfUpdateInstallReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.isEmpty(intent.action)) {
            return
        }
        val action = intent.action
        val service = RuntimeService.getInstance()
        if (service != null) {
            val runtimeHandler = service.runtimeHandler
            if (runtimeHandler != null && action == Intent.ACTION_SCREEN_ON) {
                runtimeHandler.sendEmptyMessage(107)
            }
        }
    }
}
