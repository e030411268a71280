/*
 * Routes callbacks by a constant kind. The one-argument invoke runs one of nine branches: exit the
 * app, test for null, store a host string that ends in a slash, or log a bean or an API error. The
 * two-argument invoke reports main-screen request failures to the MainActivity passed to the
 * secondary constructor. Without that activity it does nothing.
 */
package app.main.data

import android.view.View
import app.callback.UnaryCallback
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.main.TemporarilyClosedVBActivity
import com.talvono.appstore.network.data.LinkedAppInfoBean
import com.talvono.appstore.network.listener.ApiException
import com.google.gson.Gson
import logging.Logger
import app.startup.AppConfig

class CallbackHandler(
    val kind: Int
) : UnaryCallback, MainActivityErrorCallback {

    /**
     * The main screen's request failures, called with the error code and message: with the
     * activity set, kind 0 is the market frame request and kind 1 the configuration query.
     */
    private var activity: MainActivity? = null

    constructor(activity: MainActivity, kind: Int) : this(kind) {
        this.activity = activity
    }

    /**
     * Each branch casts input to the type it expects, so a wrong or null argument throws instead
     * of being ignored. Every branch except kind 1 returns Unit.
     */
    override fun invoke(input: Any?): Any = when (kind) {
        0 -> {
            input as View
            TemporarilyClosedVBActivity.Companion
            // Finishes the activities held by ActivityStack before the process is ended.
            ActivityStack.getInstance().finishAll()
            System.exit(0)
            android.os.Process.killProcess(android.os.Process.myPid())
            Unit
        }
        1 -> {
            // Kind 1 answers true only for a null input and false for anything else.
            if (input == null) true else false
        }
        2 -> {
            input as ApiException
            Unit
        }
        3 -> {
            input as String
            AppConfig.authorizeState
            Logger.info("StaticHost", "set static host $input")
            // Normalises the host so it always ends in a slash. For example, "abc" is stored as
            // "abc/" and "abc/" is stored unchanged.
            if (!input.endsWith("/")) {
                AppConfig.cachedText = input.plus("/")
            } else {
                AppConfig.cachedText = input
            }
            Unit
        }
        4 -> {
            input as LinkedAppInfoBean
            Logger.info("-----", "---------------" + Gson().toJson(input) + "---")
            Unit
        }
        5 -> {
            input as ApiException
            Logger.info("-----", "---------------error------")
            Unit
        }
        6 -> {
            input as ApiException
            Logger.error("OverseasStaticReporter", "reportStaticFailed: ${input.errCode}, error=${input.message}")
            Unit
        }
        7 -> {
            Logger.debug("reportPromotionSuccess")
            Unit
        }
        else -> {
            input as ApiException
            Logger.debug("reportPromotionFailed: ${input.errCode}, error=${input.message}")
            Unit
        }
    }

    override fun invoke(code: Any?, message: Any?): Any {
        // Callers without an activity get Unit back and nothing is logged.
        val activity = activity ?: return Unit
        if (kind == 0) {
            // Without a frame there is nothing to show: the retry view lets the user load it again.
            Logger.error("${activity.logPrefix}marketFrameInfoCallBack fail, code = $code message = $message")
            activity.showRetryView()
        } else {
            Logger.error("${activity.logPrefix}queryConfigCallBack fail, code = $code message = $message")
        }
        return Unit
    }
}
