/*
 * Turns a Chain into a Response and may throw IOException while doing so.
 */
package app.http;

import java.io.IOException;

import okhttp3.Response;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;
}
