/*
 * Passes a static search app request to the repository that Injection provides and returns its
 * result as Any.
 */
package app.search

import com.talvono.appstore.network.request.GetStaticSearchAppReq
import com.talvono.appstore.network.source.Injection

suspend fun staticSearchAppCoroutine(getStaticSearchAppReq: GetStaticSearchAppReq): Any {
    return Injection.provideRepository()
        .getStaticSearchApp(getStaticSearchAppReq)
}
