/*
 * Holds process-wide Google sign-in state and drives the flow around it. startLogin opens the
 * Google sign-in screen, and its activity result goes to handleLoginResult, which stores the
 * server auth code and launches googleLogin in a coroutine. fetchUserInfo fills loginResult, and
 * updatePushToken binds or unbinds the Firebase token. All state sits in mutable JVM fields that
 * callers read and write directly, and isLoggedIn depends only on serviceToken.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.network.response.GoogleAccountLoginResp
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

object GoogleAccountManager {

    /** The log tag of the account helpers. */
    const val TAG = "GoogleAccount"

    /**
     * Fallback scope for handleLoginResult when the caller passes none; as a MainScope its
     * coroutines run on the main thread and nothing here cancels them.
     */
    @JvmField
    val scope = MainScope()

    @JvmField
    var serverAuthCode: String? = null

    @JvmField
    var serviceToken: String? = null

    @JvmField
    var openId: String? = null

    @JvmField
    var loginResult: GoogleAccountLoginResp? = null

    suspend fun fetchUserInfo() {
        withContext(CoroutineExceptionHandler { _, _ -> }) {
            fetchGoogleUserInfo()
        }
    }

    @JvmStatic
    fun updatePushToken(result: Boolean?, isBinding: Boolean) {
        val actionString = if (isBinding) "bind" else "unbind"
        Logger.info("GoogleAccount :  $actionString firebase token")
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FirebaseTokenListener(actionString, isBinding, result))
    }

    fun getServiceToken(): String {
        // Prefers the field, then the token stored in loginResult, and returns an empty string
        // rather than null when neither is set.
        return serviceToken ?: loginResult?.serviceToken ?: ""
    }

    fun handleLoginResult(data: Intent, scope: LifecycleCoroutineScope?) {
        Logger.info("GoogleAccount : handleLoginResult...")
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException when sign-in failed or was cancelled, so control jumps
            // to the catch and serverAuthCode keeps its previous value.
            val account = task.getResult(ApiException::class.java)
            Logger.info("GoogleAccount : account = ${account.id}")
            Logger.info("GoogleAccount : account.serverAuthCode received = ${account.serverAuthCode != null}")
            serverAuthCode = account.serverAuthCode
            // Without an auth code no backend login is attempted, though the field has still been
            // overwritten with null.
            if (serverAuthCode != null) {
                (scope ?: this.scope).launch(CoroutineExceptionHandler { _, _ -> }) {
                    googleLogin()
                }
            }
        } catch (e: ApiException) {
            Logger.error("GoogleAccount : handleLoginResult failed errorCode = ${e.statusCode} " + "errorMessage = ${e.message}")
        }
    }

    @JvmStatic
    fun isLoggedIn(): Boolean {
        // Null and empty both count as logged out.
        return !TextUtils.isEmpty(serviceToken)
    }

    fun startLogin(activity: Activity?) {
        Logger.info("GoogleAccount : startLogin................activity = $activity")
        // A null or finishing activity cannot start the sign-in screen, so the call silently does
        // nothing.
        if (activity == null || activity.isFinishing) {
            return
        }
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        val signInIntent = GoogleSignIn.getClient(activity, gso).signInIntent
        activity.startActivityForResult(signInIntent, 9001)
    }

    fun signOut() {
        val activity = ActivityStack.getInstance().getTopActivity()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        val googleSignInClient = GoogleSignIn.getClient(activity, gso)
        googleSignInClient.signOut()
    }
}
