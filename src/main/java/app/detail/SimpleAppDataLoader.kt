/*
 * Fetches the simple app data for a request through the shared repository.
 */
package app.detail

import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.source.Injection

internal suspend fun loadSimpleAppData(apkDetailReq: GetApkDetailReq) =
    Injection.provideRepository().getSimpleAppData(apkDetailReq)
