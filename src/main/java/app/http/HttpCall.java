/*
 * Describes one HTTP call that is run synchronously or enqueued with a callback. It can be
 * cancelled, and its request and timeout can be read.
 */
package app.http;

import app.bytes.Timeout;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpCall extends Cloneable {
    void cancel();

    void enqueue(HttpCallback callback);

    Response execute();

    boolean isCanceled();

    Request request();

    Timeout timeout();
}
