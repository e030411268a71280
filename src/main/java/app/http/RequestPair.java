package app.http;

/**
 * Holds headers and a body together. Neither is checked, so either may be null.
 */
public final class RequestPair {
    public final Headers first;
    public final RequestBody second;

    public RequestPair(Headers headers, RequestBody body) {
        this.first = headers;
        this.second = body;
    }
}
