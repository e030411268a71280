/*
 * Publishes a request's result to LiveData after running it on the IO dispatcher, optionally
 * preceded by a timestamped Loading state and a delay.
 */
package app.request

import androidx.lifecycle.MutableLiveData
import com.talvono.appstore.network.base.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> liveDataRequest(
    showLoading: Boolean,
    liveData: MutableLiveData<BaseResult<T>>,
    delay: Long,
    request: suspend () -> BaseResult<T>
) {
    if (showLoading) {
        liveData.value = BaseResult.Loading(System.currentTimeMillis())
    }
    // A delay of zero skips the pause entirely.
    if (delay != 0L) {
        kotlinx.coroutines.delay(delay)
    }
    val result = withContext(Dispatchers.IO) {
        suspendFetch(request)
    }
    // Direct value assignment needs the main thread, and withContext has already returned to the
    // caller's context.
    liveData.value = result
}
