/*
 * An OkHttp interceptor that sends each request, trying once more if the first attempt throws,
 * then replaces the body of a 200 response with its SM4-decrypted text. The body is read once as a
 * string, Base64-decoded and decrypted with CryptoManager.key after CryptoManager.init(). The
 * result is parsed into CodeMsgResp only for logging. The decrypted text, or "{}" if decryption
 * failed, becomes the new body in every rewritten case.
 */
package com.talvono.appstore.network

import android.text.TextUtils
import android.util.Log
import com.talvono.appstore.corelib.utils.CryptoManager
import com.talvono.appstore.network.response.CodeMsgResp
import com.google.android.gms.common.util.Base64Utils
import com.google.gson.Gson
import logging.Logger
import java.io.IOException
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class SMTypeApiInterceptor : Interceptor {
    val LOG_TAG = "ApiIntercept"
    val LOG_FLAG = "SMTypeApi >> "

    private fun getResponse(response: Response): Response {
        var response = response
        val responseBody = response.body
        val responseCode = response.code
        val bodyStr: String
        var decryptResp: String
        Logger.e(LOG_TAG, "$LOG_FLAG response code = $responseCode")
        // Only a 200 response that has both a body and a content type is rewritten; every other
        // response is returned as received.
        if (responseBody != null && responseBody.contentType() != null && responseCode == 200) {
            val mediaType = responseBody.contentType()
            // string() consumes the body stream, so every path after this point must build a
            // response with a new body.
            bodyStr = responseBody.string()
            if (TextUtils.isEmpty(bodyStr)) {
                // An empty body is rewrapped rather than the response being returned, because the
                // original body has already been read.
                return response.newBuilder().body(bodyStr.toResponseBody(mediaType)).build()
            }
            Logger.e(LOG_TAG, "$LOG_FLAG responseStr = $bodyStr")
            // SM4 解密响应体，失败时使用空 JSON
            CryptoManager.init()
            var decrypted: String? = null
            try {
                // A Base64 decode error, a wrong key or bad padding all reach the catch and leave
                // decrypted null.
                val encrypted = Base64Utils.decode(bodyStr)
                val keySpec = SecretKeySpec(CryptoManager.key, "SM4")
                // ECB mode takes no IV, so the cipher is initialised with the key alone; if no
                // installed provider supplies this transformation, getInstance throws and the
                // catch handles it.
                val cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding")
                cipher.init(Cipher.DECRYPT_MODE, keySpec)
                decrypted = String(cipher.doFinal(encrypted), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                Log.e("SmUtil", "decryptBySm4:$e")
            }
            // When decryption fails, callers get an empty JSON object instead of the ciphertext.
            decryptResp = decrypted ?: "{}"
            Logger.e(LOG_TAG, "$LOG_FLAG decryptResp = $decryptResp")
            val resData = Gson().fromJson(
                decryptResp,
                CodeMsgResp::class.java
            )
            Logger.e(LOG_TAG, "$LOG_FLAG resp = " + Gson().toJson(resData))
            // Both branches set the same decrypted text as the body; isSuccess decides only
            // whether bodyResult is logged.
            if (resData.isSuccess) {
                Logger.e(LOG_TAG, "$LOG_FLAG bodyResult = $decryptResp")
                val body = decryptResp.toResponseBody(mediaType)
                response = response.newBuilder().body(body).build()
            } else {
                val responseBody1 = decryptResp.toResponseBody(mediaType)
                response = response.newBuilder().body(responseBody1).build()
            }
        }
        return response
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val srcRequest = chain.request()
        val baseUrl = srcRequest.url.toString()
        Logger.e(LOG_TAG, "$LOG_FLAG request.url = $baseUrl")
        var response: Response
        // An exception from the second attempt is not caught and propagates out of intercept.
        response = try {
            chain.proceed(srcRequest)
        } catch (e: Exception) {
            // 如果发生异常，重试
            chain.proceed(srcRequest)
        }
        return getResponse(response)
    }
}
