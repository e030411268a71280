/*
 * Callback interface reporting a subscribe result as a boolean flag plus a string.
 */
package com.talvono.appstore.push;

public interface PushSubscribeListener {

    void onSubscribeResult(boolean z, String str);
}
