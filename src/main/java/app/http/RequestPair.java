/*
 * Holds a Headers object and a RequestBody together in final fields. The constructor does not
 * check either argument, so either may be null.
 */
package app.http;

import okhttp3.Headers;
import okhttp3.RequestBody;

public final class RequestPair {
    public final Headers first;
    public final RequestBody second;

    public RequestPair(Headers headers, RequestBody body) {
        this.first = headers;
        this.second = body;
    }
}
