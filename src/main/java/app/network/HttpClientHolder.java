package app.network;

import java.util.concurrent.TimeUnit;

import app.http.HttpClient;
import app.http.HttpClientBuilder;

/**
 * The shared HTTP clients of the downloader: one that probes a file (connect and first bytes)
 * and one that streams the parts of a file.
 */
public final class HttpClientHolder {

    public static final HttpClient connectClient = new HttpClient(new HttpClientBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS));

    public static final HttpClient downloadClient = new HttpClient(new HttpClientBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS));

    private HttpClientHolder() {
    }
}
