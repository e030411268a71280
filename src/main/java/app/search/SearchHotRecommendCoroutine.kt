/*
 * Asks the repository from Injection for hot search recommendations, sending a new default
 * BaseReq.
 */
package app.search

import com.talvono.appstore.network.request.BaseReq
import com.talvono.appstore.network.source.Injection

suspend fun searchHotRecommendCoroutine() =
    Injection.provideRepository()
        .getSearchHotRecommend(BaseReq())
