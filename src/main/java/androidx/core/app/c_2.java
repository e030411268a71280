package androidx.core.app;

/**
 * The app's own API 26 helper (not an androidx class), called right before a notification channel
 * is created. The channel itself comes from retrofit2.b, so nothing is left to do here.
 */
public abstract class c_2 {
    public static void o() {
    }
}
