/*
 * Interface constants: a UrlImageLoader built with 11, and a flag whose initializer constructs a
 * JavaNetAuthenticator, discards it, and yields true.
 */
package app.http;

import app.image.UrlImageLoader;

import okhttp3.internal.authenticator.JavaNetAuthenticator;

public interface AuthenticatorDefaults {
    public static final UrlImageLoader defaultValue = new UrlImageLoader(11);
    public static final boolean initialized = init();

    public static boolean init() {
        new JavaNetAuthenticator();
        return true;
    }
}
