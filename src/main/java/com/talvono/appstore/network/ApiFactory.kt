/*
 * Builds Retrofit service proxies on an OkHttp client whose interceptors choose how requests and
 * responses are transformed. create adds EncryptInterceptor unless plain is true, while
 * createReport always adds ReportEncryptInterceptor; both add SMTypeApiInterceptor only when
 * smType is exactly true, and a null smType acts like false. Both resolve the base URL through
 * ServerAddress and register the scalars converter before Gson, so String-typed bodies are taken
 * as raw text before Gson is tried.
 */
package com.talvono.appstore.network

import logging.Logger
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object ApiFactory {
    /**
     * readTimeout is in seconds, while the connect and write timeouts stay fixed at 5 and 10
     * seconds. Each call builds a new client and Retrofit instance.
     */
    inline fun <reified T> create(baseUrl: String, plain: Boolean, readTimeout: Long, smType: Boolean? = false): T {
        Logger.log("baseUrl = $baseUrl")
        val httpClientBuilder = OkHttpClient.Builder().apply {
            connectTimeout(5, TimeUnit.SECONDS)
            readTimeout(readTimeout, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
        // Application interceptors run in the order they are added. EncryptInterceptor rewrites
        // the request before SMTypeApiInterceptor sees it, and it sees the response after
        // SMTypeApiInterceptor.
        if (!plain) {
            httpClientBuilder.addInterceptor(EncryptInterceptor())
        }
        if (smType == true) {
            httpClientBuilder.addInterceptor(SMTypeApiInterceptor())
        }
        val retrofit = Retrofit.Builder()
                .baseUrl(ServerAddress.resolve(baseUrl))
                .client(httpClientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        // Because T is reified, the inline function can hand the interface class to Retrofit
        // without a Class parameter.
        return retrofit.create(T::class.java!!)
    }

    /**
     * Uses the same client setup as create, but the report interceptor replaces the
     * plain-or-encrypted choice, so every call through this proxy uses the report encryption
     * format.
     */
    inline fun <reified T> createReport(baseUrl: String, readTimeout: Long, smType: Boolean? = false): T {
        Logger.log("createReport baseUrl = $baseUrl")
        val httpClientBuilder = OkHttpClient.Builder().apply {
            connectTimeout(5, TimeUnit.SECONDS)
            readTimeout(readTimeout, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
        httpClientBuilder.addInterceptor(ReportEncryptInterceptor())
        if (smType == true) {
            httpClientBuilder.addInterceptor(SMTypeApiInterceptor())
        }
        val retrofit = Retrofit.Builder()
                .baseUrl(ServerAddress.resolve(baseUrl))
                .client(httpClientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(T::class.java!!)
    }

}
