/*
 * Forwards a CMS assembly app request to the shared repository and returns its result.
 */
package app.main.data

import com.talvono.appstore.network.request.GetCMSAssemblyAppReq
import com.talvono.appstore.network.source.Injection

suspend fun CmsAssemblyAppCall(req: GetCMSAssemblyAppReq) =
    Injection.provideRepository().getAssemblyListLiveData(req)
