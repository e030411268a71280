package app.http

import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * An HTTP client made from a [HttpClientBuilder]; it makes the calls of whoever takes a
 * Call.Factory (the video data source, for one).
 */
class HttpClient(builder: HttpClientBuilder) : Call.Factory {
    @JvmField
    val client: OkHttpClient = builder.build()

    override fun newCall(request: okhttp3.Request): Call = client.newCall(request)
}
