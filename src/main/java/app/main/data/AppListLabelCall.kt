/*
 * Forwards a label-based app list request to the shared repository and returns its result.
 */
package app.main.data

import com.talvono.appstore.network.request.GetAppListLabelReq
import com.talvono.appstore.network.source.Injection

suspend fun AppListLabelCall(req: GetAppListLabelReq) =
    Injection.provideRepository().getAppListAccordingToLabel(req)
