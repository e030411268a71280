/*
 * One shared update handler, running its messages on the main thread.
 */
package com.talvono.appstore.corelib.utils;

import android.os.Looper;

public abstract class UpdateNotifier {

    public static final UpdateNotificationHandler handler = new UpdateNotificationHandler(Looper.getMainLooper());

}
