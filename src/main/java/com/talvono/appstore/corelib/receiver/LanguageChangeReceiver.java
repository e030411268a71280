/*
 * Handles the system locale-change broadcast by logging the current language code from
 * LocaleUtils. Null intents and any other action are ignored.
 */
package com.talvono.appstore.corelib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvono.appstore.corelib.utils.LocaleUtils;

import logging.Logger;

public final class LanguageChangeReceiver extends BroadcastReceiver {
    public final String tag = "LanguageChangeReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            String languageCode = LocaleUtils.getLanguageCode();
            Logger.info(tag, "语言切换，当前语言为: " + languageCode);
        }
    }
}
