/*
 * An OkHttp interceptor that routes requests through a server-assigned path prefix and unwraps the
 * responses. intercept loads the prefix from preferences into NetworkState when NetworkState has
 * none. For a request with a body, it prepends the prefix to the path, rebuilds the request as a
 * POST with fixed headers, and sends it, trying once more on an exception. getResponse stores any
 * router_prefix header the server returns, so later requests use the new prefix. For a 200
 * response it gunzips the body when the isPress header is "true" and replaces the body with the
 * JSON "body" field when that field is non-empty. A 599 while the app is in the foreground calls
 * ForceLogoutHandler.
 */
package com.talvono.appstore.network

import android.net.Uri
import android.text.TextUtils
import app.search3.CharsetUtil
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.PreferenceStore
import logging.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import app.main.data.ForceLogoutHandler
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import app.network.NetworkState

class UploadInterceptor : Interceptor {
    private val TAG: String = "UploadInterceptor"

    private fun getResponse(response: Response): Response {
        var response = response
        var isPress = false
        val tag = response.header("isPress")
        if (tag != null) {
            // toBoolean is true only for "true" in any letter case; a missing or other header
            // value means the body is treated as uncompressed.
            isPress = tag.toBoolean()
        }

        val routerPrefix = response.headers["router_prefix"]
        // A new prefix is stored when the header is present and differs from the current one. It
        // goes into both NetworkState and the preference key that intercept reads back when
        // NetworkState is empty.
        if (routerPrefix != null
            && (TextUtils.isEmpty(NetworkState.getRouterPrefix())
                    || NetworkState.getRouterPrefix() != routerPrefix)
        ) {
            NetworkState.setRouterPrefix(routerPrefix)
            PreferenceStore.getInstance("sp_name_app_config")
                .putString2("sp_server_address_code", routerPrefix, true)
        }

        val responseBody = response.body
        val mediaType = responseBody?.contentType()
        val responseCode = response.code
        if (responseBody != null && mediaType != null && responseCode == 200) {
            val responseBody1 = responseBody
            val responseMediaType = responseBody1.contentType()
            // string() consumes the body, so each path below builds the response with a new body.
            val bodyStr = responseBody1.string()
            if (TextUtils.isEmpty(bodyStr)) {
                return response.newBuilder().body(bodyStr.toResponseBody(responseMediaType)).build()
            }
            val bodyNewResult: String
            if (isPress) {
                // The compressed bytes are recovered by encoding the string with
                // CharsetUtil.getCharset; if they are not a valid gzip stream, GZIPInputStream
                // throws an IOException out of intercept.
                val data: ByteArray = bodyStr.toByteArray(CharsetUtil.getCharset)
                val out = ByteArrayOutputStream()
                val `in` = ByteArrayInputStream(data)
                val ginzip = GZIPInputStream(`in`)
                val buffer = ByteArray(256)
                var offset = -1
                offset = ginzip.read(buffer)
                // read returns -1 at the end of the stream; each pass copies up to 256
                // decompressed bytes.
                while (offset >= 0) {
                    out.write(buffer, 0, offset)
                    offset = ginzip.read(buffer)
                }
                val result = out.toByteArray()
                bodyNewResult = String(result, CharsetUtil.getCharset)
                ginzip.close()
                out.close()
            } else {
                val data: ByteArray = bodyStr.toByteArray(CharsetUtil.getCharset)
                // Uncompressed text is encoded and then decoded with the same charset, so the text
                // passes through that charset unchanged in form.
                bodyNewResult = String(data, CharsetUtil.getCharset)
            }

            Logger.g("$TAG responseStr = $bodyNewResult")
            // Text that is not JSON gives null here, which leads to the else branch below.
            val jsonObject = try {
                JSONObject(bodyNewResult)
            } catch (e: JSONException) {
                null
            }
            // For example, {"code":0,"body":"abc"} makes "abc" the new body. A missing or empty
            // "body" field, or non-JSON text, keeps the full text as the body.
            val bodyResult = jsonObject?.optString("body", "") ?: ""
            if (!TextUtils.isEmpty(bodyResult)) {
                Logger.g("$TAG bodyResult = $bodyResult")
                val body = bodyResult.toResponseBody(responseMediaType)

                response = response.newBuilder().body(body).build()
            } else {
                val responseBody2 = bodyNewResult.toResponseBody(responseMediaType)

                response = response.newBuilder().body(responseBody2).build()
            }
        } else if (responseCode == 599 && MarketApplication.getInstance()!!
                .isForegroundProcesses
        ) {
            ForceLogoutHandler.handle()
        }

        return response
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        var srcRequest = chain.request()
        var baseUrl = srcRequest.url.toString()
        val formBody1 = chain.request().body
        Logger.e(TAG, "src request url = $baseUrl")
        // The stored prefix is loaded only while the in-memory value is empty.
        if (TextUtils.isEmpty(NetworkState.getRouterPrefix())) {
            NetworkState.setRouterPrefix(
                PreferenceStore.getInstance("sp_name_app_config").preferences.getString(
                    "sp_server_address_code",
                    ""
                )
            )
        }
        if (!TextUtils.isEmpty(NetworkState.getRouterPrefix())) {
            // The prefix is prepended to the path and the query is kept; for example, prefix "/r1"
            // with path "/api/list" gives "/r1/api/list".
            val uri = Uri.parse(baseUrl)
            val builder = uri
                .buildUpon()
                .path(NetworkState.getRouterPrefix() + uri.path)
            baseUrl = builder.toString()
        }
        // Only a request with a body is rebuilt, so only such a request is sent to the prefixed
        // URL; a request without a body keeps its original URL.
        if (formBody1 != null) {
            srcRequest = srcRequest.newBuilder()
                .header("Content-Type", "text/html; charset=gb2312")
                .header("Connection", "keep-alive")
                .post(formBody1)
                .url(baseUrl)
                .build()
        }
        Logger.e(TAG, "final request url = $baseUrl")
        var response: Response
        // An exception from the second attempt is not caught and propagates to the caller.
        response = try {
            chain.proceed(srcRequest)
        } catch (e: Exception) {
            // 如果发生异常，重试
            chain.proceed(srcRequest)
        }
        return getResponse(response)
    }
}
