package com.talvono.appstore.network

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting that points every host the app talks to at another server: the system property
 * [PROPERTY] (for example "http://127.0.0.1:8080/", the server stand-in of stubs/server). Unset, the
 * hosts in the code stay. Each client reads it when it is built.
 */
object ServerAddress {
    const val PROPERTY = "market.server.url"

    /** [defaultBaseUrl] with the scheme, host and port of the setting, its path kept. */
    @JvmStatic
    fun resolve(defaultBaseUrl: String): String {
        val server = System.getProperty(PROPERTY)?.takeIf { it.isNotEmpty() }?.toHttpUrl()
            ?: return defaultBaseUrl
        return defaultBaseUrl.toHttpUrl().newBuilder()
            .scheme(server.scheme).host(server.host).port(server.port)
            .build().toString()
    }
}
