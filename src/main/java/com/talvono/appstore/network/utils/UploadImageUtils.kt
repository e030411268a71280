/*
 * Uploads an image file to a server as a multipart form through one shared OkHttp client, and
 * reports the parsed result to a listener the caller supplies. getClient hands out a single
 * instance using double-checked locking. uploadImage builds the client on first use and wraps the
 * file as one img form part via getUploadPictureParams. It then enqueues the Retrofit call and
 * records it in callMap, keyed by file. The enqueued callback drops that entry when the call ends;
 * cancelUpload and cancelAllUpload cancel and remove entries from the same map.
 */
package com.talvono.appstore.network.utils

import com.talvono.appstore.network.ServerAddress
import com.talvono.appstore.network.UploadInterceptor
import com.talvono.appstore.network.api.MarketApi
import com.talvono.appstore.network.data.UploadImageBto
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class UploadImageUtils {

    /**
     * onResponse only ever gets a body that parsed with errorCode 0; a null body, malformed JSON
     * or a nonzero code is routed to onFailure instead.
     */
    interface IServerUploadResponse {
        fun onResponse(resp: UploadImageBto)
        fun onFailure(e: Throwable)
    }

    /**
     * Stays null until the first uploadImage call, then is built once by initHttpClient and reused
     * by every later upload.
     */
    private var mOkHttpClient: OkHttpClient? = null

    /** 记录每个文件对应上传请求的Map对象 **/
    private val callMap: MutableMap<File, Call<String>> = HashMap()

    /**
     * Every request passes through UploadInterceptor; connecting may take up to 10 s, reading and
     * writing up to 30 s each, and failed connections may be retried.
     */
    private fun initHttpClient(){
        val builder = OkHttpClient.Builder()
        builder.interceptors().add(UploadInterceptor())
        builder.connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        mOkHttpClient = builder.build()
    }

    /**
     * A random UUID serves as the multipart boundary; the one file becomes field img, using its
     * own name as filename and multipart/form-data as content type.
     */
    private fun getUploadPictureParams(file: File): List<MultipartBody.Part> {
        val fileList= ArrayList<File>()
        fileList.add(file)
        val builder = MultipartBody.Builder(UUID.randomUUID().toString())
        builder.setType(MultipartBody.FORM)
        val len = fileList.size
        for (i in 0 until len){
            val `object` = fileList[i]
            val requestBody = `object`.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            builder.addFormDataPart("img", `object`.name, requestBody)
        }
        return builder.build().parts
    }

    fun cancelAllUpload() {
        // The loop iterates a snapshot of the keys, so removing entries inside it does not disturb
        // iteration over the live key set.
        for (key in callMap.keys.toList()) {
            callMap[key]?.cancel()
            callMap.remove(key)
        }
    }

    fun cancelUpload(file: File?) {
        // A null file, or one with no pending call, leaves the map unchanged.
        if (file == null) {
            return
        }
        callMap[file]?.let {
            it.cancel()
            callMap.remove(file)
        }
    }

    fun uploadImage(file: File, serverResponse: IServerUploadResponse) {
        if (mOkHttpClient == null) {
            initHttpClient()
        }

        // A fresh Retrofit instance and MarketApi proxy are built on every upload, but all share
        // mOkHttpClient; the scalars converter returns the body as a raw string that Gson parses
        // later.
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerAddress.resolve("https://upload.example/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(mOkHttpClient!!)
            .build()
        val marketApi: MarketApi = retrofit.create(MarketApi::class.java)
        val call = marketApi.uploadImage(getUploadPictureParams(file))
        callMap[file] = call
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                // Every outcome below ends this call, so its entry goes first (unless a newer
                // upload of the file has replaced it).
                if (callMap[file] === call) callMap.remove(file)
                try {
                    val result = response.body()
                    Logger.info(LOG_TAG, "uploadImage result = $result")
                    // Retrofit leaves body null for non-2xx responses, so HTTP errors also end up
                    // in this branch.
                    if (result == null) {
                        serverResponse.onFailure(Throwable("uploadImage result == null"))
                        return
                    }

                    val resp: UploadImageBto = Gson().fromJson(result, UploadImageBto::class.java)
                    if (resp.errorCode != 0) {
                        Logger.error(
                            LOG_TAG,
                            "uploadImage onResponse error = " + resp.errorCode + " errorMessage = " + resp.errorMessage
                        )
                        serverResponse.onFailure(Throwable("uploadImage resp.getErrorCode() != 0"))
                        return
                    }

                    serverResponse.onResponse(resp)
                } catch (e: JsonSyntaxException) {
                    Logger.error(LOG_TAG, "uploadImage parse error, errorMsg = " + e.message)
                    serverResponse.onFailure(e)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Logger.error(LOG_TAG, "uploadImage error, errorMsg = " + t.message)
                serverResponse.onFailure(t)
                // The entry is removed only while the map still holds this exact call, so a newer
                // upload of the same file keeps its entry.
                if (callMap[file] === call) callMap.remove(file)
            }
        })
    }

    companion object {
        private const val LOG_TAG = "UploadImageUtils : "

        @Volatile
        private var mClient: UploadImageUtils? = null

        /**
         * The volatile field lets the unlocked first check see a fully built instance, and the
         * second check inside the lock stops two threads from each creating one.
         */
        fun getClient(): UploadImageUtils {
            if (mClient == null) {
                synchronized(UploadImageUtils::class.java) {
                    if (mClient == null) {
                        mClient = UploadImageUtils()
                    }
                }
            }
            return mClient!!
        }
    }

}
