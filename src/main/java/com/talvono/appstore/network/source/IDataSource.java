/*
 * Declares the app store's remote calls as one interface. Injection.provideRepository supplies it,
 * backed by ZyRepository.INSTANCE. Each method takes its inputs (a request object, bare values or
 * nothing), then a Continuation2 whose type bound names the response the call produces, and is
 * declared to return Object. Most responses come wrapped in BaseResp. Some instead come as
 * CodeMsgResp subclasses, a plain response class, a String or a Retrofit Response, so the caller
 * must check success in the way that method's envelope allows. Several calls accept a plain
 * BaseReq rather than a dedicated request type.
 */
package com.talvono.appstore.network.source;

import com.talvono.appstore.network.base.BaseResp;
import com.talvono.appstore.network.data.LinkedAppInfoBean;
import com.talvono.appstore.network.request.AddWishListReq;
import com.talvono.appstore.network.request.BaseReq;
import com.talvono.appstore.network.request.BindOrNotFirebaseTokenReq;
import com.talvono.appstore.network.request.BlockListReq;
import com.talvono.appstore.network.request.DelListReq;
import com.talvono.appstore.network.request.DetailHorizontalListReq;
import com.talvono.appstore.network.request.GetApkDetailReq;
import com.talvono.appstore.network.request.GetAppListLabelReq;
import com.talvono.appstore.network.request.GetAppsUpdateReq;
import com.talvono.appstore.network.request.GetAssociativeWordReq;
import com.talvono.appstore.network.request.GetCMSAssemblyAppReq;
import com.talvono.appstore.network.request.GetLabelAppListReq;
import com.talvono.appstore.network.request.GetStaticSearchAppReq;
import com.talvono.appstore.network.request.GetUserInfoReq;
import com.talvono.appstore.network.request.GoogleLoginReq;
import com.talvono.appstore.network.request.PermissionReq;
import com.talvono.appstore.network.request.SMReq;
import com.talvono.appstore.network.request.SearchAppReq;
import com.talvono.appstore.network.request.SortLeftReq;
import com.talvono.appstore.network.request.UserFeedbackReq;
import com.talvono.appstore.network.request.WishListReq;
import com.talvono.appstore.network.response.AdConfigResp;
import com.talvono.appstore.network.response.AdWhiteListResp;
import com.talvono.appstore.network.response.AgreementChangeResp;
import com.talvono.appstore.network.response.BlockListResp;
import com.talvono.appstore.network.response.CategoryAppsResp;
import com.talvono.appstore.network.response.CategoryLabelsResp;
import com.talvono.appstore.network.response.ConfigurationInfoResp;
import com.talvono.appstore.network.response.DetailHorizontalListResp;
import com.talvono.appstore.network.response.GetApkDetailResp;
import com.talvono.appstore.network.response.GetAppListLabelResp;
import com.talvono.appstore.network.response.GetAppsUpdateResp;
import com.talvono.appstore.network.response.GetAssociativeWordResp;
import com.talvono.appstore.network.response.GetCMSAssemblyAppResp;
import com.talvono.appstore.network.response.GetCMSMarketFrameResp;
import com.talvono.appstore.network.response.GetIntelligentRecommendResp;
import com.talvono.appstore.network.response.GetPageAssemblyListResp;
import com.talvono.appstore.network.response.GetSearchHotRecommendResp;
import com.talvono.appstore.network.response.GetStaticSearchAppResp;
import com.talvono.appstore.network.response.GetUserInfoResp;
import com.talvono.appstore.network.response.GoogleAccountLoginResp;
import com.talvono.appstore.network.response.PermissionListBean;
import com.talvono.appstore.network.response.SearchAppResp;
import com.talvono.appstore.network.response.SelfUpdateResp;
import com.talvono.appstore.network.response.WishListBean;
import com.talvono.appstore.report.overseasStatic.OverseasStaticReportReq;
import com.talvono.appstore.report.promotion.PromotionReportReq;
import com.talvono.appstore.splash.SplashAdResp;

import retrofit2.Response;

import coroutine.Continuation2;

public interface IDataSource {
    /**
     * The three wish-list and token calls here yield a BaseResp with an Object payload, so callers
     * receive no typed body from them.
     */
    Object addWishListRequest(AddWishListReq addWishListReq, Continuation2<? super BaseResp<Object>> continuation);

    Object bindOrNotFirebaseToken(BindOrNotFirebaseTokenReq bindOrNotFirebaseTokenReq, Continuation2<? super BaseResp<Object>> continuation);

    Object deleteWishList(DelListReq delListReq, Continuation2<? super BaseResp<Object>> continuation);

    Object getAppDetailInfo(GetApkDetailReq getApkDetailReq, Continuation2<? super BaseResp<GetApkDetailResp>> continuation);

    Object getAppListAccordingToLabel(GetAppListLabelReq getAppListLabelReq, Continuation2<? super BaseResp<GetAppListLabelResp>> continuation);

    Object getAssemblyListLiveData(GetCMSAssemblyAppReq getCMSAssemblyAppReq, Continuation2<? super BaseResp<GetCMSAssemblyAppResp>> continuation);

    Object getAssociativeWordReq(GetAssociativeWordReq getAssociativeWordReq, Continuation2<? super BaseResp<GetAssociativeWordResp>> continuation);

    Object getBlockList(BlockListReq blockListReq, Continuation2<? super BaseResp<BlockListResp>> continuation);

    /**
     * The left category list is requested with SortLeftReq, whose only field is reqType, and comes
     * back as category labels. Apps under a label come from getClassificationMore instead.
     */
    Object getClassificationLeft(SortLeftReq sortLeftReq, Continuation2<? super BaseResp<CategoryLabelsResp>> continuation);

    Object getClassificationMore(GetLabelAppListReq getLabelAppListReq, Continuation2<? super BaseResp<CategoryAppsResp>> continuation);

    Object getDetailHorizontalList(DetailHorizontalListReq detailHorizontalListReq, Continuation2<? super BaseResp<DetailHorizontalListResp>> continuation);

    /**
     * Takes a complete URL instead of a request object and yields a raw Retrofit Response. The
     * caller therefore sees the HTTP status and headers and must read and check the body itself.
     */
    Object getDynamicSplits(String url, Continuation2<? super Response<Object>> continuation);

    Object getGoogleUserInfo(BaseReq baseReq, Continuation2<? super BaseResp<GoogleAccountLoginResp>> continuation);

    /**
     * Unlike most calls, this one receives two strings and an int directly rather than a request
     * object.
     */
    Object getIntelligentRecommend(String value, String secondValue, int number, Continuation2<? super BaseResp<GetIntelligentRecommendResp>> continuation);

    Object getMarketFrameInfo(BaseReq baseReq, Continuation2<? super BaseResp<GetCMSMarketFrameResp>> continuation);

    Object getPageAssListLiveData(BaseReq baseReq, Continuation2<? super BaseResp<GetPageAssemblyListResp>> continuation);

    Object getPermissionDetail(PermissionReq permissionReq, Continuation2<? super BaseResp<PermissionListBean>> continuation);

    /**
     * Yields AgreementChangeResp directly rather than inside BaseResp, so success is read with
     * CodeMsgResp.isSuccess, meaning code 200.
     */
    Object getPkgAgreementInfo(SMReq smReq, Continuation2<? super AgreementChangeResp> continuation);

    Object getSearchHotRecommend(BaseReq baseReq, Continuation2<? super BaseResp<GetSearchHotRecommendResp>> continuation);

    /**
     * Uses the same GetApkDetailReq as getAppDetailInfo but yields a LinkedAppInfoBean instead of
     * the full detail response.
     */
    Object getSimpleAppData(GetApkDetailReq getApkDetailReq, Continuation2<? super BaseResp<LinkedAppInfoBean>> continuation);

    Object getSplashAdData(BaseReq baseReq, Continuation2<? super BaseResp<SplashAdResp>> continuation);

    Object getStaticSearchApp(GetStaticSearchAppReq getStaticSearchAppReq, Continuation2<? super BaseResp<GetStaticSearchAppResp>> continuation);

    /**
     * Produces the same GetSearchHotRecommendResp type as getSearchHotRecommend, but unwrapped
     * rather than inside BaseResp. Code that handles one of the two does not fit the other.
     */
    Object getUpdateHotRecommend(BaseReq baseReq, Continuation2<? super GetSearchHotRecommendResp> continuation);

    /**
     * Despite its name, this call submits a UserFeedbackReq and yields only a BaseResp with an
     * Object payload.
     */
    Object getUserFeedbackReq(UserFeedbackReq userFeedbackReq, Continuation2<? super BaseResp<Object>> continuation);

    /**
     * Yields GetUserInfoResp without the BaseResp wrapper used by the other account calls.
     */
    Object getUserInfo(GetUserInfoReq getUserInfoReq, Continuation2<? super GetUserInfoResp> continuation);

    /**
     * Paging comes from WishListReq's start and fixed values; a fresh request sends start 0 and
     * fixed 20.
     */
    Object getWishList(WishListReq wishListReq, Continuation2<? super BaseResp<WishListBean>> continuation);

    Object googleAccountLogin(GoogleLoginReq googleLoginReq, Continuation2<? super BaseResp<GoogleAccountLoginResp>> continuation);

    Object googleAccountLogout(BaseReq baseReq, Continuation2<? super BaseResp<Object>> continuation);

    /**
     * Yields the AdConfigResp envelope itself. The ad list is in getData, and the daily click
     * limit is read separately.
     */
    Object queryAdConfiguration(SMReq smReq, Continuation2<? super AdConfigResp> continuation);

    /**
     * Takes no request argument, only the continuation, and yields AdWhiteListResp directly.
     */
    Object queryAdDeviceWhiteList(Continuation2<? super AdWhiteListResp> continuation);

    Object queryConfiguration(BaseReq baseReq, Continuation2<? super BaseResp<ConfigurationInfoResp>> continuation);

    /**
     * Sends a string the caller has already built and yields a String, so no BaseResp status is
     * available to check.
     */
    Object reportMarketApplicationData(String data, Continuation2<? super String> continuation);

    /**
     * Both report calls yield a BaseResp with a String payload.
     */
    Object reportPromotionEvent(PromotionReportReq promotionReportReq, Continuation2<? super BaseResp<String>> continuation);

    Object reportStaticEvent(OverseasStaticReportReq overseasStaticReportReq, Continuation2<? super BaseResp<String>> continuation);

    Object requestSearchKeyListData(SearchAppReq searchAppReq, Continuation2<? super BaseResp<SearchAppResp>> continuation);

    Object selfUpdateReq(BaseReq baseReq, Continuation2<? super BaseResp<SelfUpdateResp>> continuation);

    Object updateAppsReq(GetAppsUpdateReq getAppsUpdateReq, Continuation2<? super BaseResp<GetAppsUpdateResp>> continuation);
}
