package com.talvono.appstore.network

import app.detail.loadAppDetailInfo
import app.detail.loadDynamicSplits
import app.detail.loadPermissionDetail
import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.data.AppDetailInfoBto
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.request.PermissionReq
import com.talvono.appstore.network.response.GetApkDetailResp
import com.talvono.appstore.network.response.PermissionListBean

/**
 * The detail screens' calls to the store. Each answers with the response's data; an answer the
 * server marks as failed is thrown as an ApiException with its code and message, which
 * BaseViewModel.request hands to the failure callback.
 */
object NetworkApi {

    suspend fun getApkDetail(req: GetApkDetailReq): GetApkDetailResp? = unwrap(loadAppDetailInfo(req))

    suspend fun getPermissionDetail(req: PermissionReq): PermissionListBean? = unwrap(loadPermissionDetail(req))

    /**
     * Loads the app's dynamic split packages into its expand info and answers with them; an app
     * without detail or expand info gives an empty list, a failed load throws.
     */
    suspend fun getDynamicList(info: AppDetailInfoBto?): List<Any> {
        if (info?.expandAppInfo == null) {
            return emptyList()
        }
        var loaded = false
        loadDynamicSplits(info, { loaded = true }, { loaded = false })
        if (!loaded) {
            throw IllegalStateException("dynamic splits not loaded")
        }
        return ArrayList<Any>(info.expandAppInfo?.dynamicSplits ?: emptyList())
    }

    private fun <T> unwrap(resp: BaseResp<T>): T {
        if (!resp.isSuccess()) {
            throw ApiException(resp.errorCode, resp.errorMessage, "")
        }
        return resp.data
    }
}
