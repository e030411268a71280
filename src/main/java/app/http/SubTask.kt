package app.http

/**
 * The address a Route connects to: host, port and connection settings (OkHttp's Address).
 */
typealias SubTask = okhttp3.Address
