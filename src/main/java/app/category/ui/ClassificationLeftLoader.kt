/*
 * Suspends while the injected repository loads the left-hand classification data for the request,
 * and returns that result untyped.
 */
package app.category.ui

import com.talvono.appstore.network.request.SortLeftReq
import com.talvono.appstore.network.source.IDataSource
import com.talvono.appstore.network.source.Injection

suspend fun ClassificationLeftLoader(request: SortLeftReq): Any? {
    val repository: IDataSource = Injection.provideRepository()
    return repository.getClassificationLeft(request)
}
