package app.category.ui

import com.talvono.appstore.network.request.GetLabelAppListReq
import kotlin.coroutines.Continuation

/**
 * The request block that loads one first page of the category-more list. Java callers build it with a null
 * completion; the block runs in the view model's scope.
 */
class ClassificationMoreLoaderA(
    private val request: GetLabelAppListReq,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = ClassificationMoreLoader(request)
}
