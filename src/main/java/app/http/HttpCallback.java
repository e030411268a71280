/*
 * Receives the outcome of an enqueued HttpCall: an IOException on failure, or the Response.
 */
package app.http;

import java.io.IOException;

import okhttp3.Response;

public interface HttpCallback {
    void onFailure(HttpCall call, IOException iOException);

    void onResponse(HttpCall call, Response response);
}
