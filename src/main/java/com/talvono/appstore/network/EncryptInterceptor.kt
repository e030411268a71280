/*
 * Rewrites outgoing requests and decodes incoming responses for the encrypted API. On the way out,
 * intercept prefixes the URL path with the router prefix. For form bodies it also packs the fields
 * into JSON, encrypts that with a random IV and posts it as octet-stream. On the way back,
 * getResponse stores the router prefix and client IP headers in NetworkState. For 200 replies it
 * Base64-decodes the body, splits off a 16-byte IV, decrypts, gunzips when isPress is true and
 * unwraps the JSON body field. A 599 status forces a logout while the app is in the foreground.
 */
package com.talvono.appstore.network

import android.net.Uri
import android.text.TextUtils
import android.util.Base64

import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.main.TemporarilyClosedVBActivity

import app.network.NetworkState

import logging.Logger

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.zip.GZIPInputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.math.min

import org.json.JSONObject

/**
 * Keeps no state between requests; the router prefix and IP it shares with
 * ReportEncryptInterceptor live in NetworkState.
 */
class EncryptInterceptor : Interceptor {
    private val LOG_TAG = "Http_Log"

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var routerUrl = request.url.toString()
        val body = chain.request().body
        Logger.d(LOG_TAG, " request url = " + request.url)
        //重新增加路由前缀
        if (TextUtils.isEmpty(NetworkState.routerPrefix)) {
            // Loads the prefix from preferences only while NetworkState has none; getResponse
            // keeps both copies in step.
            NetworkState.routerPrefix = PreferenceStore.getInstance("sp_name_app_config").preferences.getString("sp_server_address_code", "")
        }
        // For example, prefix /a with path /api/list gives /a/api/list, and buildUpon keeps the
        // host and the query.
        if (!AppSettings.isEmpty(NetworkState.routerPrefix)) {
            var uri = Uri.parse(routerUrl)
            var newUri =
                    uri.buildUpon().path(NetworkState.routerPrefix + uri.path)
            routerUrl = newUri.toString()
        }
        // Only form bodies are encrypted. Any other non-null body is re-posted unchanged to the
        // prefixed URL. A request with no body is forwarded as it came, without the prefix.
        if (body is FormBody) {
            try {
                val data = JSONObject()
                val fbo = body
                val fbodyLen = fbo.size
                // JSONObject.put replaces an existing key, so when a field name is repeated only
                // its last value is sent.
                for (i in 0 until fbodyLen) {
                    data.put(fbo.name(i), fbo.value(i))
                }
                Logger.d(LOG_TAG, "request data = " + data)
                // Dropping the first character removes the minus sign of a negative long. The
                // appended 0 keeps at least one character. Example: 1234567890123456789 becomes
                // "12345678901234567890", and substring(1, 17) gives the 16 digits
                // "2345678901234567". A short long such as 42 gives "420" and then only "20".
                val iv = (SecureRandom().nextLong().toString() + "0").let {
                    it.substring(1, min(17, it.length))
                }
                val secretkey = NetworkState.ENCODE_DECODE_KEY
                val encryptionStr =
                        CommonUtils.aesEncryptBase64(secretkey.toByteArray(Charsets.UTF_8), iv, data.toString().toByteArray(Charsets.UTF_8))
                val media = "application/octet-stream".toMediaTypeOrNull()
                val requestBody = encryptionStr!!.toRequestBody(media)
                request = request.newBuilder()
                        .post(requestBody)
                        .url(routerUrl)
                        .build()

            } catch (e: Exception) {
            }
        } else if (body != null) {
            request = request.newBuilder()
                    .post(body)
                    .url(routerUrl)
                    .build()

        }
        Logger.d(LOG_TAG, "final request url = " + routerUrl)
        // If proceed throws, it is tried once more, and a second failure propagates to the caller.
        var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            response = chain.proceed(request)
        }
        return getResponse(response)
    }

    /**
     * Runs for every status, so the header bookkeeping also happens on error replies. Only a 200
     * reply whose body has a content type gets its body rewritten.
     */
    private fun getResponse(response: Response): Response {
        var isPress = false
        val httpHeaders = response.headers
        // parseBoolean ignores case, so only "true" in any case turns on gunzip; a missing header
        // or any other value leaves it off.
        if (!TextUtils.isEmpty(httpHeaders.get("isPress"))) {
            isPress = java.lang.Boolean.parseBoolean(httpHeaders.get("isPress"))
        }
        val routerPrefix = httpHeaders.get("router_prefix")
        // Persists a changed prefix so that intercept can reload it once NetworkState is empty
        // again.
        if (routerPrefix != null && (TextUtils.isEmpty(NetworkState.routerPrefix) || NetworkState.routerPrefix != routerPrefix)) {
            NetworkState.routerPrefix = routerPrefix
            PreferenceStore.getInstance("sp_name_app_config").putString("sp_server_address_code", routerPrefix, true)
        }
        var ip = httpHeaders.get("ip")
        ip?.also {
            if (TextUtils.isEmpty(NetworkState.ip) || NetworkState.ip != it) {
                // For a list header such as "x,y", only x is stored.
                if (it.indexOf(",") != -1) {
                    var arr=it.split(",")
                    if (!arr.isNullOrEmpty()){
                        NetworkState.ip = arr.get(0)
                    }
                } else {
                    NetworkState.ip = it
                }
            }
            Logger.d(LOG_TAG, "user ip = " + NetworkState.ip)
        }
        Logger.d(LOG_TAG, "response code = " + response.code)
        val responseBody = response.body
        if (responseBody != null && responseBody.contentType() != null && response.code == 200) {//包体修改返回新
            val mediaType = responseBody.contentType()
            // string() consumes the original body, so every later return must carry a new body
            // built from jsonStr.
            val jsonStr = responseBody.string()
            if (TextUtils.isEmpty(jsonStr)) {
                return response.newBuilder()
                        .body(jsonStr.toResponseBody(mediaType)).build()
            }
            val secretKey = "RESPONSE_AES_KEY_PLACEHOLDER_32B"
            var keyData = secretKey.toByteArray(Charsets.UTF_8)
            val decodeData = jsonStr?.toByteArray(Charsets.UTF_8)
            var decryptBytes: ByteArray? = null
            try {
                // The decoded payload is a 16-byte IV followed by ciphertext; 48 decoded bytes
                // give a 16-byte IV and 32 bytes of ciphertext. Fewer than 16 bytes makes the raw
                // size negative, which throws into the catch and leaves decryptBytes null.
                val decryptData = Base64.decode(decodeData, Base64.DEFAULT)
                val iv = ByteArray(16)
                val raw = ByteArray(decryptData.size - 16)
                System.arraycopy(decryptData, 0, iv, 0, 16)
                System.arraycopy(decryptData, 16, raw, 0, raw.size)
                var sKeySpec = SecretKeySpec(keyData, "AES") //返回 AES 类型的密钥
                var ivParameterSpec =
                        IvParameterSpec(iv) //使用解密模式初始化 密码器
                var cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")//填充方式
                cipher.init(Cipher.DECRYPT_MODE, sKeySpec, ivParameterSpec)
                decryptBytes = cipher.doFinal(raw, 0, raw.size)
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
            // When decoding or decryption fails, the text read above is passed on unchanged, so
            // unencrypted replies still reach the converters.
            if (decryptBytes == null) {
                return response.newBuilder()
                        .body(jsonStr.toResponseBody(mediaType)).build()
            }
            val outBuffer: ByteArray
            if (isPress) {
                //压缩影响
                val output = ByteArrayOutputStream()
                val input = ByteArrayInputStream(decryptBytes)
                val gunzip = GZIPInputStream(input)
                val buffer = ByteArray(256)
                var n = -1
                // The lambda assigns n and yields it, so the loop ends when read returns -1 at the
                // end of the stream.
                while ({ n = gunzip.read(buffer);n }() >= 0) {
                    output.write(buffer, 0, n)
                }
                outBuffer = output.toByteArray()
                gunzip.close()
                output.close()
            } else {
                outBuffer = decryptBytes!!
            }
            val unzipStr = String(outBuffer, Charsets.UTF_8)
            Logger.d(LOG_TAG, "response str = " + unzipStr)
            // JSONObject throws if the plaintext is not a JSON object, and nothing here catches
            // that.
            val dataObj = JSONObject(unzipStr)
            Logger.d(LOG_TAG, "response data = $dataObj")
            // When the envelope has a non-empty body field, only that string is handed on. For
            // example, {"code":0,"body":"[1,2]"} yields [1,2], while {"code":0} is passed on
            // whole.
            val bodyResult = dataObj.optString("body", "")
            if (bodyResult == null || bodyResult.length == 0) {
                val newBody =
                        unzipStr.toResponseBody(mediaType)
                return response.newBuilder()
                        .body(newBody).build()
            } else {
                Logger.d(LOG_TAG, "bodyResult = $bodyResult")
                val newBody =
                        bodyResult.toResponseBody(mediaType)
                return response.newBuilder()
                        .body(newBody).build()
            }
        } else if (response.code == 599) {
            // The 599 response is still returned unchanged after the logout.
            if (MarketApplication.getInstance().isForegroundProcesses) {
                TemporarilyClosedVBActivity.forceLogout()
            }
        }
        return response
    }
}
