package app.account

import logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

class FirebaseTokenListener(
    private val accountName: String,
    private val isLoginState: Boolean,
    private val fetchAccountInfoAfterErrorToken: Boolean?
) : OnCompleteListener<String> {

    /**
     * A successful task with a null token does nothing.
     */
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            Logger.debug("GoogleAccount :  $accountName firebase token when get token success.")
            if (token != null) {
                GoogleAccountManager.scope.launch {
                    bindFirebaseToken(token, isLoginState, fetchAccountInfoAfterErrorToken)
                }
            }
        } else {
            Logger.error("GoogleAccount :  $accountName firebase token when get token fail")
            // After a failure, the account is signed out only when unbinding and the flag is
            // exactly true. A null flag counts as false.
            if (!isLoginState && fetchAccountInfoAfterErrorToken == true) {
                GoogleAccountManager.scope.launch {
                    clearAccount()
                }
            }
        }
    }
}
