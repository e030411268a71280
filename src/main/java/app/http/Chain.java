/*
 * Lets an interceptor read the current request and call, and pass a request onward for a Response.
 */
package app.http;

import okhttp3.Request;
import okhttp3.Response;

public interface Chain {
    HttpCall call();

    Response proceed(Request request);

    Request request();
}
