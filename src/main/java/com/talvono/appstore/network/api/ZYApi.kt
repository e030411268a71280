/*
 * Declares one Retrofit service for the store backend, plus companion factories that build
 * configured instances of it. Most methods send form-encoded "head" and "body" fields as a POST to
 * the same "/v2" path, so the URL alone does not tell those calls apart; only the field values and
 * the declared result type differ. A few methods use their own paths and send a "sign" header with
 * a raw string body, or send a GET. Each factory picks a base URL and at most one interceptor,
 * then passes them through createClient and buildApi, so every call builds a new OkHttpClient and
 * a new Retrofit proxy.
 */
package com.talvono.appstore.network.api

import com.talvono.appstore.network.ServerAddress
import com.talvono.appstore.network.EncryptInterceptor
import com.talvono.appstore.network.ReportEncryptInterceptor
import com.talvono.appstore.network.SMTypeApiInterceptor
import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.data.LinkedAppInfoBean
import com.talvono.appstore.network.response.AdConfigResp
import com.talvono.appstore.network.response.AdWhiteListResp
import com.talvono.appstore.network.response.AgreementChangeResp
import com.talvono.appstore.network.response.BlockListResp
import com.talvono.appstore.network.response.CategoryAppsResp
import com.talvono.appstore.network.response.CategoryLabelsResp
import com.talvono.appstore.network.response.ConfigurationInfoResp
import com.talvono.appstore.network.response.DetailHorizontalListResp
import com.talvono.appstore.network.response.GetApkDetailResp
import com.talvono.appstore.network.response.GetAppListLabelResp
import com.talvono.appstore.network.response.GetAppsUpdateResp
import com.talvono.appstore.network.response.GetAssociativeWordResp
import com.talvono.appstore.network.response.GetCMSAssemblyAppResp
import com.talvono.appstore.network.response.GetCMSMarketFrameResp
import com.talvono.appstore.network.response.GetIntelligentRecommendResp
import com.talvono.appstore.network.response.GetPageAssemblyListResp
import com.talvono.appstore.network.response.GetSearchHotRecommendResp
import com.talvono.appstore.network.response.GetStaticSearchAppResp
import com.talvono.appstore.network.response.GetUserInfoResp
import com.talvono.appstore.network.response.GoogleAccountLoginResp
import com.talvono.appstore.network.response.PermissionListBean
import com.talvono.appstore.network.response.SearchAppResp
import com.talvono.appstore.network.response.SelfUpdateResp
import com.talvono.appstore.network.response.WishListBean
import com.talvono.appstore.splash.SplashAdResp
import logging.Logger
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every factory in the companion returns this whole interface, so any method can be called on any
 * instance. The request still goes to that instance's base URL and passes through that instance's
 * interceptor.
 */
interface ZYApi {
    /**
     * A result of BaseResp<Any> lets Gson map the payload to generic maps or lists, so callers of
     * these methods can only read the wrapper fields in a typed way.
     */
    @POST("/v2")
    @FormUrlEncoded
    suspend fun addWishListRequest(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<Any>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun bindOrNotFirebaseToken(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<Any>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun deleteWishList(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<Any>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getAppListAccordingToLabel(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetAppListLabelResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getAssemblyListLiveData(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetCMSAssemblyAppResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getAssociativeWordReq(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetAssociativeWordResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getBlockList(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<BlockListResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getClassificationLeft(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<CategoryLabelsResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getClassificationMore(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<CategoryAppsResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getDetailHorizontalList(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<DetailHorizontalListResp>

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path. For a base
     * ending in "/x/", the request goes to "/x/api/7/app/getDynamicSplits", while "/v2" would go
     * to the host root. Because the result is Response<Any>, a non-2xx status comes back as a
     * value instead of throwing HttpException.
     */
    @GET("api/7/app/getDynamicSplits")
    suspend fun getDynamicSplits(
        @Query("apk_md5sum") apkMd5sum: String
    ): Response<Any>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getGoogleUserInfo(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GoogleAccountLoginResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getIntelligentRecommend(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetIntelligentRecommendResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getMarketFrameInfo(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetCMSMarketFrameResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getPackageAppDetail(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetApkDetailResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getPageAssListLiveData(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetPageAssemblyListResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getPermissionDetail(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<PermissionListBean>

    /**
     * This method is not form-encoded. With the scalars converter registered first, the String
     * body is sent as-is as text/plain. The result is parsed straight into AgreementChangeResp,
     * with no BaseResp wrapper.
     */
    @POST("/api/v1/projectAd/getPkgAgreementInfo")
    suspend fun getPkgAgreementInfo(
            @Header("sign") sign: String,
            @Body body: String
    ): AgreementChangeResp

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getResIdAppDetail(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetApkDetailResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getSearchHotRecommend(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetSearchHotRecommendResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getSimpleAppData(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<LinkedAppInfoBean>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getSplashAdData(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<SplashAdResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getStaticSearchApp(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetStaticSearchAppResp>

    /**
     * This shares its response type with getSearchHotRecommend, but it expects that type at the
     * top level of the JSON instead of inside BaseResp. The same server reply cannot fit both
     * methods.
     */
    @POST("/v2")
    @FormUrlEncoded
    suspend fun getUpdateHotRecommend(
            @Field("head") head: String,
            @Field("body") body: String
    ): GetSearchHotRecommendResp

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getUserFeedbackReq(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<Any>

    /**
     * The response is parsed directly as GetUserInfoResp, not wrapped in BaseResp.
     */
    @POST("/v2")
    @FormUrlEncoded
    suspend fun getUserInfo(
            @Field("head") head: String,
            @Field("body") body: String
    ): GetUserInfoResp

    @POST("/v2")
    @FormUrlEncoded
    suspend fun getWishList(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<WishListBean>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun googleAccountLogin(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GoogleAccountLoginResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun googleAccountLogout(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<Any>

    /**
     * This uses the same signed-header, raw-string-body shape as getPkgAgreementInfo.
     */
    @POST("/api/v1/projectAd/getProjectAdConf")
    suspend fun queryAdConfiguration(
            @Header("sign") sign: String,
            @Body body: String
    ): AdConfigResp

    /**
     * This sends no parameters, headers or body from the call site. Anything else on the request
     * can only come from the instance's interceptor.
     */
    @GET("/api/v1/projectAd/getAdWhiteList")
    suspend fun queryAdDeviceWhileList(): AdWhiteListResp

    @POST("/v2")
    @FormUrlEncoded
    suspend fun queryConfiguration(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<ConfigurationInfoResp>

    /**
     * A String result is handled by ScalarsConverterFactory, so the caller gets the raw response
     * text with no JSON parsing.
     */
    @POST("/v2")
    @FormUrlEncoded
    suspend fun reportMarketApplicationData(
            @Field("head") head: String,
            @Field("body") body: String
    ): String

    /**
     * The String type argument is resolved by Gson when it parses the wrapper, not by the scalars
     * converter.
     */
    @POST("/v2")
    @FormUrlEncoded
    suspend fun reportPromotionEvent(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<String>

    /**
     * This relative path carries a fixed query string, so it resolves under the base URL's path
     * with "file=app-market" already attached. The raw string body is sent as text/plain, and
     * nothing is form-encoded.
     */
    @POST("v1/send/arr?file=app-market")
    suspend fun reportStatic(
            @Body body: String
    ): BaseResp<String>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun requestSearchKeyListData(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<SearchAppResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun selfUpdateReq(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<SelfUpdateResp>

    @POST("/v2")
    @FormUrlEncoded
    suspend fun updateAppsReq(
            @Field("head") head: String,
            @Field("body") body: String
    ): BaseResp<GetAppsUpdateResp>

    companion object {

        // This value is the default read timeout and is always used as the write timeout.
        private const val DEFAULT_TIME_OUT_SECONDS = 10L

        private const val BASE_URL = "https://api.market.example/"

        /*获取api*/
        fun get(): ZYApi {
            // Every factory logs its base URL before building, so each new instance leaves one log
            // line.
            Logger.log("baseUrl = $BASE_URL")
            return buildApi(BASE_URL,
                createClient(EncryptInterceptor()))
        }

        // This works like get() except for the read timeout. For example, passing 30 gives connect
        // 5s, read 30s and write 10s.
        fun getWithTimeOutSeconds(timeoutSeconds: Long): ZYApi {
            Logger.log("baseUrl = $BASE_URL")
            return buildApi(BASE_URL,
                createClient(EncryptInterceptor(), readTimeoutSeconds = timeoutSeconds))
        }

        // The caller supplies the base URL, and requests go through ReportEncryptInterceptor
        // instead of EncryptInterceptor.
        fun getOverseasReportApi(baseUrl: String): ZYApi {
            Logger.log("createReport baseUrl = $baseUrl")
            return buildApi(baseUrl,
                createClient(ReportEncryptInterceptor()))
        }

        // This uses a caller-supplied base URL with SMTypeApiInterceptor.
        fun getAdConfigApi(baseUrl: String): ZYApi {
            Logger.log("baseUrl = $baseUrl")
            return buildApi(baseUrl,
                createClient(SMTypeApiInterceptor()))
        }

        // Passing null gives a client with no interceptor, so requests leave exactly as Retrofit
        // builds them.
        fun getAptoideDynamicSplits(baseUrl: String): ZYApi {
            Logger.log("baseUrl = $baseUrl")
            return buildApi(baseUrl, createClient(null))
        }

        // Connect timeout is fixed at 5s; only the read timeout can be overridden.
        private fun createClient(
            interceptor: Interceptor?,
            readTimeoutSeconds: Long = DEFAULT_TIME_OUT_SECONDS
        ): OkHttpClient {
            // With retryOnConnectionFailure enabled, OkHttp may silently retry a request after
            // some connection-level failures. A POST may then reach the server more than once.
            val builder = OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
            // A null interceptor skips this step. At most one application interceptor is ever
            // added.
            if (interceptor != null) {
                builder.addInterceptor(interceptor)
            }
            // Each call returns a separate OkHttpClient with its own connection pool, because no
            // client is shared between factories.
            return builder.build()
        }

        // Whatever ServerAddress.resolve returns must be a valid HTTP URL ending in "/". Otherwise
        // Retrofit's baseUrl throws IllegalArgumentException here, at build time.
        private fun buildApi(baseUrl: String, client: OkHttpClient): ZYApi {
            // Converter order matters. Scalars comes first, so it handles String and primitive
            // bodies and results. Gson handles every other type, and it would also accept String
            // if it were listed first.
            return Retrofit.Builder()
                .baseUrl(ServerAddress.resolve(baseUrl))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ZYApi::class.java)
        }
    }
}
