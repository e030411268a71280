package requesterror

import androidx.lifecycle.MutableLiveData
import com.talvono.appstore.network.base.BaseResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Turns a failure of the request coroutine into a BaseResult.Error on the screen's LiveData. */
class RequestExceptionHandler<T>(
    private val liveData: MutableLiveData<BaseResult<T>>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        liveData.postValue(BaseResult.Error(exception))
    }
}
