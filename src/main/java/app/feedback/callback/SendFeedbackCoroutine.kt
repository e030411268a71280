/*
 * Wraps one feedback request in a suspend function object that, when invoked, gets the repository
 * from Injection at call time and returns the result of sending the request.
 */
package app.feedback.callback

import com.talvono.appstore.network.request.UserFeedbackReq
import com.talvono.appstore.network.source.Injection

class SendFeedbackCoroutine(private val feedbackRequest: UserFeedbackReq) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val repository = Injection.provideRepository()
        return repository.getUserFeedbackReq(feedbackRequest)
    }
}
