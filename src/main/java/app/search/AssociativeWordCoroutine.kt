/*
 * Passes an associative word request to the repository that Injection provides and returns its
 * result typed as Any.
 */
package app.search

import com.talvono.appstore.network.request.GetAssociativeWordReq
import com.talvono.appstore.network.source.Injection

suspend fun associativeWordCoroutine(getAssociativeWordReq: GetAssociativeWordReq): Any =
    Injection.provideRepository()
        .getAssociativeWordReq(getAssociativeWordReq)
