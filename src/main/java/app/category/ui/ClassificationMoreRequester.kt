/*
 * Requests classification "more" data for a label app list request from the injected repository,
 * suspending until it returns an untyped result.
 */
package app.category.ui

import com.talvono.appstore.network.request.GetLabelAppListReq
import com.talvono.appstore.network.source.IDataSource
import com.talvono.appstore.network.source.Injection

suspend fun ClassificationMoreRequester(request: GetLabelAppListReq): Any? {
    val repository: IDataSource = Injection.provideRepository()
    return repository.getClassificationMore(request)
}
