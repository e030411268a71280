/*
 * Implements IDataSource as a single shared object that turns each app-store data request into a
 * call on a Retrofit-style ZYApi client. Most methods follow one path:
 * SenderDataProvider.buildHeadData builds a head from a per-method numeric code, getBody stamps
 * fresh terminal info onto the request and serializes only its @Expose fields to JSON, and both
 * strings go to the matching client method. Some calls skip that path: the agreement and ad calls
 * build a client for a fixed base URL on every call and send a sign plus text with no head. The
 * report and list calls serialize the request themselves without terminal info. Results come back
 * either wrapped in BaseResp or as the bare response type, depending on the method.
 */
package com.talvono.appstore.network.source

import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.api.ZYApi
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
import com.talvono.appstore.network.request.IntelligentRecommendReq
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
import com.google.gson.GsonBuilder
import logging.Logger
import app.startup.AppConfig
import org.json.JSONObject
import retrofit2.Response

/**
 * As a Kotlin object there is one instance per process, and both client fields below are created
 * once, on first access, then shared by every method.
 */
object ZyRepository: IDataSource {
    /**
     * Default client behind nearly every head-and-body method; only getUserInfo uses the other
     * one.
     */
    private val zyApi: ZYApi = ZYApi.get()



    /**
     * Client built by getWithTimeOutSeconds(30); getUserInfo is its only user in this object.
     */
    private val zyApiWithTimeOutSeconds: ZYApi = ZYApi.getWithTimeOutSeconds(30)

    override suspend fun queryConfiguration(req: BaseReq): BaseResp<ConfigurationInfoResp> {
        // Each method passes its own numeric code to buildHeadData (101139 here), so a method
        // copied from another must get its code changed, or the head will carry the copied
        // method's code.
        val head = SenderDataProvider.buildHeadData(101139)
        // getBody writes terminalInfo onto req before serializing, so the caller's request object
        // leaves this call modified.
        val body = getBody(req)
        return zyApi.queryConfiguration(head, body)
    }

    override suspend fun getSplashAdData(req: BaseReq): BaseResp<SplashAdResp> {
        val head = SenderDataProvider.buildHeadData(101135)
        val body = getBody(req)
        return zyApi.getSplashAdData(head, body)
    }

    override suspend fun getPkgAgreementInfo(req: SMReq): AgreementChangeResp {
        // These log lines only write the target address, the sign and the text at error level;
        // they do not change what is sent.
        Logger.error("agreementUpdate", "req url = https://privacy.market.example/api/v1/projectAd/getPkgAgreementInfo")
        Logger.error("agreementUpdate", "req sign = ${req.sign}" )
        Logger.error("agreementUpdate", "req base64Sm4Text = ${req.base64Sm4Text}")

        // A client for this base URL is built on every call, and the sign and text go as separate
        // arguments with no head; the result is not wrapped in BaseResp.
        return ZYApi.getAdConfigApi("https://privacy.market.example")
            .getPkgAgreementInfo(sign = req.sign, body = req.base64Sm4Text)
    }

    override suspend fun queryAdConfiguration(req: SMReq): AdConfigResp {
        // Same per-call client and sign/text pattern as getPkgAgreementInfo, but against a
        // different base URL.
        return ZYApi.getAdConfigApi("https://ad.market.example")
            .queryAdConfiguration(sign = req.sign, body = req.base64Sm4Text)
    }

    override suspend fun queryAdDeviceWhiteList(): AdWhiteListResp {
        // Sends no sign, body or head; it reuses the same base URL as queryAdConfiguration.
        return ZYApi.getAdConfigApi("https://ad.market.example").queryAdDeviceWhileList()
    }

    override suspend fun getDynamicSplits(path: String): Response<Any> {

        // The raw Retrofit Response is returned, so the caller must check the status code and read
        // the body itself; path is passed through to a client built for a fixed host.
        return ZYApi.getAptoideDynamicSplits("https://ws75.aptoide.com/").getDynamicSplits(path)
    }

    override suspend fun getMarketFrameInfo(req: BaseReq): BaseResp<GetCMSMarketFrameResp> {
        val head = SenderDataProvider.buildHeadData(101151)
        val body = getBody(req)
        return zyApi.getMarketFrameInfo(head, body)
    }

    override suspend fun getAssemblyListLiveData(req: GetCMSAssemblyAppReq): BaseResp<GetCMSAssemblyAppResp> {
        val head = SenderDataProvider.buildHeadData(101053)
        val body = getBody(req)
        return zyApi.getAssemblyListLiveData(head, body)
    }


    override suspend fun getAppDetailInfo(req: GetApkDetailReq): BaseResp<GetApkDetailResp> {
        val head = SenderDataProvider.buildHeadData(101013)
        val body = getBody(req)
        // The client method is named getResIdAppDetail, not getAppDetailInfo, so trace this call
        // by the client name.
        return zyApi.getResIdAppDetail(head, body)
    }

    override suspend fun getPageAssListLiveData(req: BaseReq): BaseResp<GetPageAssemblyListResp> {
        val head = SenderDataProvider.buildHeadData(101160)
        val body = getBody(req)
        return zyApi.getPageAssListLiveData(head, body)
    }

    override suspend fun getClassificationLeft(req: SortLeftReq): BaseResp<CategoryLabelsResp> {
        val head = SenderDataProvider.buildHeadData(101161)
        val body = getBody(req)
        return zyApi.getClassificationLeft(head, body)
    }

    override suspend fun getAppListAccordingToLabel(req: GetAppListLabelReq) : BaseResp<GetAppListLabelResp> {
        val head = SenderDataProvider.buildHeadData(101163)
        val body = getBody(req)
        return zyApi.getAppListAccordingToLabel(head, body)
    }

    override suspend fun getClassificationMore(req: GetLabelAppListReq) : BaseResp<CategoryAppsResp> {
        val head = SenderDataProvider.buildHeadData(101052)
        val body = getBody(req)
        return zyApi.getClassificationMore(head, body)
    }

    override suspend fun requestSearchKeyListData(req: SearchAppReq): BaseResp<SearchAppResp> {
        val head = SenderDataProvider.buildHeadData(101149)
        val body = getBody(req)
        return zyApi.requestSearchKeyListData(head, body)
    }

    override suspend fun getAssociativeWordReq(req: GetAssociativeWordReq): BaseResp<GetAssociativeWordResp> {
        val head = SenderDataProvider.buildHeadData(101007)
        val body = getBody(req)
        return zyApi.getAssociativeWordReq(head, body)
    }

    override suspend fun getStaticSearchApp(req: GetStaticSearchAppReq): BaseResp<GetStaticSearchAppResp> {
        val head = SenderDataProvider.buildHeadData(101008)
        val body = getBody(req)
        return zyApi.getStaticSearchApp(head, body)
    }

    override suspend fun getSearchHotRecommend(req: BaseReq): BaseResp<GetSearchHotRecommendResp> {
        val head = SenderDataProvider.buildHeadData(101131)
        val body =getBody(req)
        return zyApi.getSearchHotRecommend(head, body)
    }

    override suspend fun getIntelligentRecommend(pNameList: String, label: String, site: Int): BaseResp<GetIntelligentRecommendResp> {
        // The request is assembled here from plain arguments; terminalInfo set inside apply is
        // overwritten by getBody with a freshly generated value before serialization.
        val req = IntelligentRecommendReq()
        req.apply {
            this.pNameList = pNameList
            this.label = label
            this.site = site
            this.terminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
        }
        val head = SenderDataProvider.buildHeadData(101138)
        val body = getBody(req)
        return zyApi.getIntelligentRecommend(head, body)
    }

    /**
     * Unlike getSearchHotRecommend, which has the same payload type, this returns
     * GetSearchHotRecommendResp unwrapped, so callers get no BaseResp envelope.
     */
    override suspend fun getUpdateHotRecommend(req: BaseReq): GetSearchHotRecommendResp {
        val head = SenderDataProvider.buildHeadData(101132)
        val body =getBody(req)
        return zyApi.getUpdateHotRecommend(head, body)
    }

    /**
     * Takes the same GetApkDetailReq as getAppDetailInfo but sends a different head code (101147
     * vs 101013) and expects LinkedAppInfoBean back.
     */
    override suspend fun getSimpleAppData(req: GetApkDetailReq): BaseResp<LinkedAppInfoBean> {
        val head = SenderDataProvider.buildHeadData(101147)
        val body = getBody(req)
        return zyApi.getSimpleAppData(head, body)
    }

    override suspend fun updateAppsReq(req: GetAppsUpdateReq): BaseResp<GetAppsUpdateResp> {
        val head = SenderDataProvider.buildHeadData(101134)
        val body = getBody(req)
        return zyApi.updateAppsReq(head, body)
    }

    override suspend fun getDetailHorizontalList(req: DetailHorizontalListReq): BaseResp<DetailHorizontalListResp> {
        // Serialized directly instead of through getBody, so no terminalInfo is stamped on; only
        // @Expose fields are written, and a new Gson instance is built on each call.
        val reqString = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(req)
        return zyApi.getDetailHorizontalList(SenderDataProvider.buildHeadData(101155), reqString)
    }

    override suspend fun getBlockList(req: BlockListReq): BaseResp<BlockListResp> {
        // Same direct serialization as getDetailHorizontalList: only @Expose fields, no terminal
        // info added.
        val reqString = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(req)
        return zyApi.getBlockList(SenderDataProvider.buildHeadData(101154), reqString)
    }

    override suspend fun getPermissionDetail(req: PermissionReq): BaseResp<PermissionListBean> {
        val head = SenderDataProvider.buildHeadData(101121)
        val body = getBody(req)
        return zyApi.getPermissionDetail(head, body)
    }

    override suspend fun reportPromotionEvent(req: PromotionReportReq) : BaseResp<String>{
        // Direct serialization without terminal info; the head code here (102001) sits outside the
        // 101xxx range most methods use.
        val reqString = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(req)
        return zyApi.reportPromotionEvent(SenderDataProvider.buildHeadData(102001), reqString)
    }

    override suspend fun reportMarketApplicationData(data: String): String {
        // data is sent exactly as given: no serialization and no terminal info. The server reply
        // is returned as a plain String, not a BaseResp.
        return zyApi.reportMarketApplicationData(SenderDataProvider.buildHeadData(101085), data)
    }

    override suspend fun selfUpdateReq(req: BaseReq): BaseResp<SelfUpdateResp> {
        val head = SenderDataProvider.buildHeadData(103001)
        val body = getBody(req)
        return zyApi.selfUpdateReq(head, body)
    }

    override suspend fun addWishListRequest(req: AddWishListReq): BaseResp<Any> {
        val head = SenderDataProvider.buildHeadData(104010)
        val body = getBody(req)
        return zyApi.addWishListRequest(head, body)
    }

    override suspend fun getWishList(req: WishListReq): BaseResp<WishListBean> {
        val head = SenderDataProvider.buildHeadData(104011)
        val body = getBody(req)
        return zyApi.getWishList(head, body)
    }

    override suspend fun deleteWishList(req: DelListReq): BaseResp<Any> {
        val head = SenderDataProvider.buildHeadData(104012)
        val body = getBody(req)
        return zyApi.deleteWishList(head, body)
    }

    override suspend fun getGoogleUserInfo(req: BaseReq): BaseResp<GoogleAccountLoginResp> {
        val head = SenderDataProvider.buildHeadData(104018)
        val body = getBody(req)
        return zyApi.getGoogleUserInfo(head, body)
    }

    override suspend fun googleAccountLogin(req: GoogleLoginReq): BaseResp<GoogleAccountLoginResp> {
        val head = SenderDataProvider.buildHeadData(104017)
        val body = getBody(req)
        return zyApi.googleAccountLogin(head, body)
    }

    override suspend fun googleAccountLogout(req: BaseReq): BaseResp<Any> {
        val head = SenderDataProvider.buildHeadData(104019)
        val body = getBody(req)
        return zyApi.googleAccountLogout(head, body)
    }

    override suspend fun getUserInfo(req: GetUserInfoReq): GetUserInfoResp {
        val head = SenderDataProvider.buildHeadData(104013)
        val body = getBody(req)
        // The only call routed through the client built with getWithTimeOutSeconds(30); its result
        // is the bare GetUserInfoResp.
        return zyApiWithTimeOutSeconds.getUserInfo(head, body)
    }

    override suspend fun bindOrNotFirebaseToken(req: BindOrNotFirebaseTokenReq): BaseResp<Any> {
        val head = SenderDataProvider.buildHeadData(104015)
        val body = getBody(req)
        return zyApi.bindOrNotFirebaseToken(head, body)
    }

    override suspend fun reportStaticEvent(req: OverseasStaticReportReq): BaseResp<String> {
        // Built without getBody and without a head, so neither terminal info nor a head code
        // travels with this report.
        val reqBodyJson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(req)
        Logger.debug("reportStaticEvent", "req body json = $reqBodyJson")
        // The !! throws NullPointerException before any request if overseasReportBaseUrl is still
        // null, and a new client for that URL is built on every call.
        return ZYApi.getOverseasReportApi(AppConfig.overseasReportBaseUrl!!).reportStatic(reqBodyJson)
    }

    override suspend fun getUserFeedbackReq(req: UserFeedbackReq): BaseResp<Any> {
        val head = SenderDataProvider.buildHeadData(101144)
        val body = getBody(req)
        return zyApi.getUserFeedbackReq(head, body)
    }


    // Attaches the current device info to the request and serializes its exposed fields.
    private fun getBody(req: BaseReq): String {
        // Overwrites any terminalInfo already set on req, including one set by the caller. Because
        // the next line writes only @Expose fields, terminalInfo reaches the JSON only if that
        // field is annotated in BaseReq.
        req.terminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(req)
    }

    private fun getBody(obj: JSONObject): String {
        val deviceStr =
            GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .toJson(SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext()))
        obj.put("device", JSONObject(deviceStr))
        return obj.toString()
    }


}
