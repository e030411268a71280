/*
 * Receives the input method's answer to a soft keyboard request on the given handler, and retries
 * with a toggle when the keyboard stayed or became hidden.
 */
package com.talvono.appstore.corelib.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import com.talvono.appstore.app.MarketApplication;

class KeyboardResultReceiver extends ResultReceiver {

    public KeyboardResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        // Toggle the soft keyboard again when the request left it hidden.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            try {
                // Takes the service from the application's root context; a null service or any
                // throwable is swallowed, leaving the keyboard as it is.
                InputMethodManager imm = (InputMethodManager) MarketApplication.getRootContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Flags of 0 ask for a plain toggle with no show or hide flags.
                    imm.toggleSoftInput(0, 0);
                }
            } catch (Throwable ignored) {
            }
        }
    }

}
