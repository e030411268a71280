package androidx.core.util;

import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's own API 24 helper (not an androidx class). Callers check the SDK level first.
 */
public abstract class a_2 {
    /** The first locale of the list, which is the preferred one. */
    public static Locale n(LocaleList localeList) {
        return localeList.get(0);
    }
}
