/*
 * Fetches the permission detail for a request through the shared repository.
 */
package app.detail

import com.talvono.appstore.network.request.PermissionReq
import com.talvono.appstore.network.source.Injection

internal suspend fun loadPermissionDetail(req: PermissionReq) =
    Injection.provideRepository().getPermissionDetail(req)
