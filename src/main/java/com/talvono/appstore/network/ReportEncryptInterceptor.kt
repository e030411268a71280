/*
 * Encrypts report uploads and decodes their replies. intercept reads the whole request body as
 * UTF-8 text, AES/CBC-encrypts it with the key and IV from NetworkState and Base64-encodes it. It
 * then re-posts the result as text/plain with a crypto-type: cbc header. getResponse does the same
 * header bookkeeping as EncryptInterceptor: it updates the router prefix and client IP and logs
 * out on 599 while in the foreground. For 200 replies it decrypts the whole decoded payload with a
 * fixed IV rather than one carried in the payload, then optionally gunzips and unwraps the JSON
 * body field.
 */
package com.talvono.appstore.network

import android.text.TextUtils
import android.util.Base64

import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.main.TemporarilyClosedVBActivity

import app.network.NetworkState

import logging.Logger

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject

class ReportEncryptInterceptor : Interceptor {
    private val LOG_TAG = "ReportEncryptInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var routerUrl = request.url.toString()
        val body = chain.request().body
        Logger.i(LOG_TAG, " request url = $routerUrl")
        // This only refreshes NetworkState from preferences; unlike EncryptInterceptor, this class
        // leaves the URL path unchanged.
        if (TextUtils.isEmpty(NetworkState.routerPrefix)) {
            NetworkState.routerPrefix = PreferenceStore.getInstance("sp_name_app_config").preferences.getString("sp_server_address_code", "")
        }
        // Any body type is encrypted, not just forms. A null body yields an empty string, which is
        // still encrypted and sent as a POST.
        try {
            val buffer = Buffer()
            body?.writeTo(buffer)
            // readUtf8 drains the buffer, so the body text is captured once into requestData.
            var requestData = buffer.readUtf8()
            Logger.i(LOG_TAG, "final request data = $requestData")
            var encryptData: ByteArray?
            var iv = NetworkState.REPORT_IV
            // DEFAULT_IV comes from toByteArray with the default charset. AES/CBC needs exactly 16
            // IV bytes, or init throws.
            var DEFAULT_IV = iv.toByteArray()

            var secretkey = NetworkState.ENCODE_DECODE_KEY_REPORT

            var keyData = secretkey.toByteArray(Charsets.UTF_8)
            var requestDataData = requestData.toByteArray(Charsets.UTF_8)
            var encryptedData: ByteArray? = null
            // AES needs a key of 16, 24 or 32 bytes. Any other length makes init throw, and
            // encryptedData is set to null.
            try {
                var sKeySpec = SecretKeySpec(keyData, "AES") // 生成加密解密需要的Key
                var ivParameterSpec =
                    IvParameterSpec(DEFAULT_IV) //使用CBC模式，需要一个向量iv，可增加加密算法的强度

                var cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")//算法/模式/补码方式
                cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, ivParameterSpec)
                encryptedData = cipher.doFinal(requestDataData, 0, requestDataData.size)
                // Base64.DEFAULT adds line breaks, and they stay in the posted text. For example,
                // 100 plaintext bytes pad to 112, which encode to 152 characters across two lines.
                encryptedData = Base64.encode(encryptedData, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
                encryptedData = null
            }
            encryptData = encryptedData

            // When encryptData is null, the !! throws. The outer catch logs the message, and the
            // original request continues unchanged.
            val encryptStr = String(encryptData!!, Charsets.UTF_8)
            val media = "text/plain".toMediaTypeOrNull()

            val requestBody = encryptStr.toRequestBody(media)
            // addHeader appends rather than replaces, so an existing crypto-type header would be
            // sent twice.
            request = request.newBuilder()
                .addHeader("crypto-type", "cbc")
                .post(requestBody)
                .url(routerUrl).build()

        } catch (e: Exception) {
            Logger.d(LOG_TAG, e.message)
        }

        // If proceed throws, it is tried once more, and a second failure reaches the caller.
        var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            response = chain.proceed(request)
        }
        return getResponse(response)
    }

    /**
     * Matches EncryptInterceptor.getResponse, except that there is no IV prefix: the whole decoded
     * payload is ciphertext.
     */
    private fun getResponse(response: Response): Response {
        var isPress = false
        val httpHeaders = response.headers
        // Only "true" in any case enables gunzip.
        if (!TextUtils.isEmpty(httpHeaders.get("isPress"))) {
            isPress = java.lang.Boolean.parseBoolean(httpHeaders.get("isPress"))
        }
        val routerPrefix = httpHeaders.get("router_prefix")
        // Persists a changed prefix so that intercept can reload it when NetworkState has none.
        if (routerPrefix != null && (TextUtils.isEmpty(NetworkState.routerPrefix) || NetworkState.routerPrefix != routerPrefix)) {
            NetworkState.routerPrefix = routerPrefix
            PreferenceStore.getInstance("sp_name_app_config").putString("sp_server_address_code", routerPrefix, true)
        }
        var ip = httpHeaders.get("ip")
        ip?.also {
            if (TextUtils.isEmpty(NetworkState.ip) || NetworkState.ip != it) {
                // For a list header such as "x,y", only x is stored.
                if (it.indexOf(",") != -1) {
                    var arr = it.split(",")
                    if (!arr.isNullOrEmpty()) {
                        NetworkState.ip = arr.get(0)
                    }
                } else {
                    NetworkState.ip = it
                }
            }
            Logger.d(LOG_TAG, "user ip = " + NetworkState.ip)
        }
        Logger.d(LOG_TAG, "response code = " + response.code)
        Logger.d(LOG_TAG, "response msg = " + response.message)
        val responseBody = response.body
        if (responseBody != null && responseBody.contentType() != null && response.code == 200) {//包体修改返回新
            val mediaType = responseBody.contentType()
            // string() consumes the body, so every later path must rebuild the response from
            // jsonStr.
            val jsonStr = responseBody.string()
            if (TextUtils.isEmpty(jsonStr)) {
                return response.newBuilder()
                    .body(jsonStr.toResponseBody(mediaType)).build()
            }
            val secretKey = "REPORT_AES_KEY_PLACEHOLDER_32B__"
            var keyData = secretKey.toByteArray(Charsets.UTF_8)
            val decodeData = jsonStr?.toByteArray(Charsets.UTF_8)
            var decryptBytes: ByteArray? = null

            try {
                var sKeySpec = SecretKeySpec(keyData, "AES") // 生成加密解密需要的Key
                var ivParameterSpec =
                    IvParameterSpec("REPORT_IV_16B___".toByteArray()) //使用CBC模式，需要一个向量iv，可增加加密算法的强度
                var cipher = Cipher.getInstance("AES/CBC/PKCS5Padding") //算法/模式/补码方式
                cipher.init(Cipher.DECRYPT_MODE, sKeySpec, ivParameterSpec)
                // Decoding runs after init, so a bad Base64 string and bad padding both fall into
                // the catch and leave decryptBytes null.
                val decryptData = Base64.decode(decodeData, Base64.DEFAULT)
                decryptBytes = cipher.doFinal(decryptData, 0, decryptData.size)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError on a large body is caught too, and the reply is then passed
                // through as read.
                System.gc()
                e.printStackTrace()
            }
            // A reply that fails to decrypt is returned with its original text, so unencrypted
            // replies still reach the converters.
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
                // The lambda assigns n and yields it, so the loop stops when read returns -1.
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
            // A non-empty body field replaces the whole envelope. For example,
            // {"code":0,"body":"ok"} yields ok, while {"code":0} is passed on whole.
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
            // Logs out only while the process is in the foreground; the 599 response itself is
            // returned unchanged.
            if (MarketApplication.getInstance().isForegroundProcesses) {
                TemporarilyClosedVBActivity.forceLogout()
            }
        }
        return response
    }

}
