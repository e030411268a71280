package app.http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Settings of an HTTP client before it is built: the timeouts and whether redirects between
 * http and https are followed.
 */
class HttpClientBuilder {
    private val builder = OkHttpClient.Builder()

    /** Follow redirects that switch between http and https (OkHttp's default: yes). */
    var followSslRedirects: Boolean = true

    fun connectTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder = apply { builder.connectTimeout(timeout, unit) }

    fun readTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder = apply { builder.readTimeout(timeout, unit) }

    fun writeTimeout(timeout: Long, unit: TimeUnit): HttpClientBuilder = apply { builder.writeTimeout(timeout, unit) }

    /** The OkHttp client with these settings. */
    fun build(): OkHttpClient = builder.followSslRedirects(followSslRedirects).build()
}
