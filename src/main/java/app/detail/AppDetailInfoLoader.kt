/*
 * Fetches the full app detail for a request through the shared repository.
 */
package app.detail

import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.source.Injection

internal suspend fun loadAppDetailInfo(apkDetailReq: GetApkDetailReq) =
    Injection.provideRepository().getAppDetailInfo(apkDetailReq)
