/*
 * Declares the network calls the app store makes, one suspend method per server request: wish
 * list, app details and lists, search, categories, Google account, configuration, ads, splash,
 * self-update, app updates and event reports. Most methods take a single request object and give
 * back the decoded answer, so a caller awaits one call and reads its result. The interface holds
 * no state and asks for no order of calls. Callers must know each method's result type to tell
 * failure.
 */
package com.talvono.appstore.network.source

import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.data.LinkedAppInfoBean
import com.talvono.appstore.network.request.AddWishListReq
import com.talvono.appstore.network.request.BaseReq
import com.talvono.appstore.network.request.BindOrNotFirebaseTokenReq
import com.talvono.appstore.network.request.BlockListReq
import com.talvono.appstore.network.request.DelListReq
import com.talvono.appstore.network.request.DetailHorizontalListReq
import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.request.GetAppListLabelReq
import com.talvono.appstore.network.request.GetAppsUpdateReq
import com.talvono.appstore.network.request.GetAssociativeWordReq
import com.talvono.appstore.network.request.GetCMSAssemblyAppReq
import com.talvono.appstore.network.request.GetLabelAppListReq
import com.talvono.appstore.network.request.GetStaticSearchAppReq
import com.talvono.appstore.network.request.GetUserInfoReq
import com.talvono.appstore.network.request.GoogleLoginReq
import com.talvono.appstore.network.request.PermissionReq
import com.talvono.appstore.network.request.SMReq
import com.talvono.appstore.network.request.SearchAppReq
import com.talvono.appstore.network.request.SortLeftReq
import com.talvono.appstore.network.request.UserFeedbackReq
import com.talvono.appstore.network.request.WishListReq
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
import com.talvono.appstore.report.overseasStatic.OverseasStaticReportReq
import com.talvono.appstore.report.promotion.PromotionReportReq
import com.talvono.appstore.splash.SplashAdResp
import retrofit2.Response

/**
 * Every method is a suspend function, and its return type gives the result type. Most results are
 * wrapped in BaseResp but several are not, so how success is checked differs per method.
 */
interface IDataSource {
    /**
     * The answer carries no typed data, so success can be judged only from BaseResp's own fields.
     */
    suspend fun addWishListRequest(req: AddWishListReq): BaseResp<Any>

    suspend fun bindOrNotFirebaseToken(req: BindOrNotFirebaseTokenReq): BaseResp<Any>

    suspend fun deleteWishList(req: DelListReq): BaseResp<Any>

    /**
     * getSimpleAppData takes the same GetApkDetailReq but answers with a LinkedAppInfoBean instead
     * of GetApkDetailResp.
     */
    suspend fun getAppDetailInfo(req: GetApkDetailReq): BaseResp<GetApkDetailResp>

    suspend fun getAppListAccordingToLabel(req: GetAppListLabelReq): BaseResp<GetAppListLabelResp>

    suspend fun getAssemblyListLiveData(req: GetCMSAssemblyAppReq): BaseResp<GetCMSAssemblyAppResp>

    suspend fun getAssociativeWordReq(req: GetAssociativeWordReq): BaseResp<GetAssociativeWordResp>

    suspend fun getBlockList(req: BlockListReq): BaseResp<BlockListResp>

    suspend fun getClassificationLeft(req: SortLeftReq): BaseResp<CategoryLabelsResp>

    suspend fun getClassificationMore(req: GetLabelAppListReq): BaseResp<CategoryAppsResp>

    suspend fun getDetailHorizontalList(req: DetailHorizontalListReq): BaseResp<DetailHorizontalListResp>

    /**
     * Gives the raw Retrofit Response for path, so the caller reads the HTTP status and body
     * itself; there is no BaseResp here.
     */
    suspend fun getDynamicSplits(path: String): Response<Any>

    suspend fun getGoogleUserInfo(req: BaseReq): BaseResp<GoogleAccountLoginResp>

    /**
     * Takes its query as plain values (the package names as one string, a label and a site number)
     * instead of a request object.
     */
    suspend fun getIntelligentRecommend(pNameList: String, label: String, site: Int): BaseResp<GetIntelligentRecommendResp>

    suspend fun getMarketFrameInfo(req: BaseReq): BaseResp<GetCMSMarketFrameResp>

    /**
     * Takes a bare BaseReq; the GetPageAssemblyListResp it answers with carries the pageId, start
     * and assIndex of the page returned.
     */
    suspend fun getPageAssListLiveData(req: BaseReq): BaseResp<GetPageAssemblyListResp>

    suspend fun getPermissionDetail(req: PermissionReq): BaseResp<PermissionListBean>

    /**
     * Answers with AgreementChangeResp directly, not wrapped in BaseResp.
     */
    suspend fun getPkgAgreementInfo(req: SMReq): AgreementChangeResp

    /**
     * Shares its result type with getUpdateHotRecommend but comes wrapped in BaseResp.
     */
    suspend fun getSearchHotRecommend(req: BaseReq): BaseResp<GetSearchHotRecommendResp>

    suspend fun getSimpleAppData(req: GetApkDetailReq): BaseResp<LinkedAppInfoBean>

    suspend fun getSplashAdData(req: BaseReq): BaseResp<SplashAdResp>

    /**
     * Takes the market id in GetStaticSearchAppReq; the answer holds hot-search entries, and its
     * list may be null.
     */
    suspend fun getStaticSearchApp(req: GetStaticSearchAppReq): BaseResp<GetStaticSearchAppResp>

    /**
     * Not wrapped, so failure shows in the errorCode and errorMessage of the returned
     * GetSearchHotRecommendResp.
     */
    suspend fun getUpdateHotRecommend(req: BaseReq): GetSearchHotRecommendResp

    suspend fun getUserFeedbackReq(req: UserFeedbackReq): BaseResp<Any>

    /**
     * Answers with GetUserInfoResp directly, not wrapped in BaseResp.
     */
    suspend fun getUserInfo(req: GetUserInfoReq): GetUserInfoResp

    suspend fun getWishList(req: WishListReq): BaseResp<WishListBean>

    suspend fun googleAccountLogin(req: GoogleLoginReq): BaseResp<GoogleAccountLoginResp>

    suspend fun googleAccountLogout(req: BaseReq): BaseResp<Any>

    /**
     * Answers with AdConfigResp directly; the SMReq body is the same type getPkgAgreementInfo
     * sends.
     */
    suspend fun queryAdConfiguration(req: SMReq): AdConfigResp

    /**
     * The only call with no argument at all.
     */
    suspend fun queryAdDeviceWhiteList(): AdWhiteListResp

    /**
     * Any switch the server leaves out stays null in ConfigurationInfoResp, and each reader picks
     * its own default.
     */
    suspend fun queryConfiguration(req: BaseReq): BaseResp<ConfigurationInfoResp>

    /**
     * Takes the report as a ready-made String and returns the answer as a String, with no BaseResp
     * to check.
     */
    suspend fun reportMarketApplicationData(data: String): String

    /**
     * Its BaseResp holds a String payload, as reportStaticEvent's does.
     */
    suspend fun reportPromotionEvent(req: PromotionReportReq): BaseResp<String>

    suspend fun reportStaticEvent(req: OverseasStaticReportReq): BaseResp<String>

    suspend fun requestSearchKeyListData(req: SearchAppReq): BaseResp<SearchAppResp>

    suspend fun selfUpdateReq(req: BaseReq): BaseResp<SelfUpdateResp>

    /**
     * Takes GetAppsUpdateReq and answers with GetAppsUpdateResp inside BaseResp, unlike
     * selfUpdateReq, which takes a bare BaseReq.
     */
    suspend fun updateAppsReq(req: GetAppsUpdateReq): BaseResp<GetAppsUpdateResp>
}
