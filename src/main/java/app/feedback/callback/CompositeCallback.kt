/*
 * Routes one untyped callback argument to a typed handler: the constructor fixes a target object
 * and an integer kind, and each invoke casts both the argument and the target to the types that
 * kind expects, then calls the target. Success kinds pass a response object straight through,
 * while error kinds split an ApiException into its errCode and message for a two-argument handler.
 * Kinds 16 and 17 act on an activity directly instead. The kind must match both the target and the
 * argument actually delivered, because every branch uses `as` casts that throw ClassCastException
 * on a mismatch.
 */
package app.feedback.callback

import android.view.View
import app.callback.BinaryCallback
import app.callback.UnaryCallback
import app.search.SearchActivityHandler
import app.search.SearchErrorLogger
import app.ui.CategoryAppsHandler
import app.ui.CategoryAppsErrorHandler
import app.category.ui.ClassificationDataCallback
import app.category.ui.ClassificationFragmentCallback
import app.assembly.BlockListCallback
import app.assembly.ErrorCallback
import app.horizontallist.detail.BlockResponseHandler
import app.horizontallist.detail.DetailErrorHandler
import app.horizontallist.detail.DetailResponseHandler
import app.callbacks2.WishListItemHandler
import app.callbacks2.WishListLazyInit
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.network.base.BaseResult
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.response.BlockListResp
import com.talvono.appstore.network.response.CategoryAppsResp
import com.talvono.appstore.network.response.CategoryLabelsResp
import com.talvono.appstore.network.response.DetailHorizontalListResp
import com.talvono.appstore.network.response.GetAppListLabelResp
import com.talvono.appstore.network.response.GetAssociativeWordResp
import com.talvono.appstore.network.response.GetCMSAssemblyAppResp
import com.talvono.appstore.network.response.GetSearchHotRecommendResp
import com.talvono.appstore.network.response.GetStaticSearchAppResp
import com.talvono.appstore.setting.WebViewCommonActivity
import com.talvono.appstore.splash.SplashActivity

// Hands the single argument on to the target chosen by kind.
class CompositeCallback(val target: Any, val kind: Int) : UnaryCallback {

    /**
     * The branch is chosen by kind alone and the argument's runtime type is never checked first,
     * so a wrong pairing surfaces as a ClassCastException inside the branch rather than being
     * skipped.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            // Kind 0 forwards the raw argument with no cast to a FeedbackClickListener, which
            // applies its own cast according to its own kind.
            0 -> {
                (target as FeedbackClickListener)(o)
            }
            1 -> {
                // Error branches like this one unpack the exception, so the handler receives
                // errCode and message rather than the exception object.
                val it = o as ApiException
                (target as ApiErrorHandler)(it.errCode, it.message)
            }
            2 -> {
                // Kinds 2, 4 and 6 share the SearchActivityHandler target type but cast to
                // different response types, and that cast type decides which invoke the compiler
                // binds.
                val it = o as GetAssociativeWordResp
                (target as SearchActivityHandler)(it)
            }
            3 -> {
                // Kinds 3, 5 and 7 all report errCode and message through a SearchErrorLogger.
                val it = o as ApiException
                (target as SearchErrorLogger)(it.errCode, it.message)
            }
            4 -> {
                val it = o as GetSearchHotRecommendResp
                (target as SearchActivityHandler)(it)
            }
            5 -> {
                val it = o as ApiException
                (target as SearchErrorLogger)(it.errCode, it.message)
            }
            6 -> {
                val it = o as GetStaticSearchAppResp
                (target as SearchActivityHandler)(it)
            }
            7 -> {
                val it = o as ApiException
                (target as SearchErrorLogger)(it.errCode, it.message)
            }
            8 -> {
                // Kinds 8 and 10 are handled identically, as are 9 and 11; they differ only in the
                // kind value the caller picked.
                val it = o as CategoryAppsResp
                (target as CategoryAppsHandler)(it)
            }
            9 -> {
                val it = o as ApiException
                (target as CategoryAppsErrorHandler)(it.errCode, it.message)
            }
            10 -> {
                val it = o as CategoryAppsResp
                (target as CategoryAppsHandler)(it)
            }
            11 -> {
                val it = o as ApiException
                (target as CategoryAppsErrorHandler)(it.errCode, it.message)
            }
            12 -> {
                // Kinds 12 and 13 accept any generic UnaryCallback or BinaryCallback as the target
                // rather than a dedicated handler type.
                val data = o as CategoryAppsResp
                (target as UnaryCallback)(data)
            }
            13 -> {
                val e = o as ApiException
                (target as BinaryCallback)(e.errCode, e.message)
            }
            14 -> {
                val it = o as CategoryLabelsResp
                (target as ClassificationDataCallback)(it)
            }
            15 -> {
                val it = o as ApiException
                (target as ClassificationFragmentCallback)(it.errCode, it.message)
            }
            16 -> {
                val view = o as View
                WebViewCommonActivity.Companion
                // Without a network connection only a toast is shown, and the web view is left
                // untouched.
                if (!DeviceUtils.isNetworkConnected()) {
                    CommonUtils.showToastRes(R.string.zy_common_network_error)
                } else {
                    (target as WebViewCommonActivity).apply {
                        // A url that is empty or made only of whitespace shows the empty view
                        // instead of being loaded.
                        if (url.isEmpty() || url.isBlank()) {
                            showEmptyView()
                        } else {
                            // The web view is cleared between showing the loading and content
                            // views, so the previous page is gone before loadUrl starts the new
                            // one.
                            showLoadingView()
                            binding.webView.clearView()
                            showContentView()
                            binding.webView.loadUrl(url)
                        }
                    }
                }
            }
            17 -> {
                // The view is only cast, and the SplashActivity is then asked to schedule its
                // launch with false.
                o as View
                SplashActivity.Companion
                (target as SplashActivity).scheduleLaunch(false)
            }
            18 -> {
                // Kinds 18 and 20 send detail and block-list responses to separate handlers, yet
                // both error kinds 19 and 21 go to a DetailErrorHandler.
                val resp = o as DetailHorizontalListResp
                (target as DetailResponseHandler)(resp)
            }
            19 -> {
                val it = o as ApiException
                (target as DetailErrorHandler)(it.errCode, it.message)
            }
            20 -> {
                val resp = o as BlockListResp
                (target as BlockResponseHandler)(resp)
            }
            21 -> {
                val it = o as ApiException
                (target as DetailErrorHandler)(it.errCode, it.message)
            }
            22 -> {
                // Kinds 22, 24 and 26 pass three different response types to a BlockListCallback,
                // while 23, 25 and 27 route their errors to an ErrorCallback.
                val it = o as GetAppListLabelResp
                (target as BlockListCallback)(it)
            }
            23 -> {
                val it = o as ApiException
                (target as ErrorCallback)(it.errCode, it.message)
            }
            24 -> {
                val it = o as BlockListResp
                (target as BlockListCallback)(it)
            }
            25 -> {
                val it = o as ApiException
                (target as ErrorCallback)(it.errCode, it.message)
            }
            26 -> {
                val it = o as GetCMSAssemblyAppResp
                (target as BlockListCallback)(it)
            }
            27 -> {
                val it = o as ApiException
                (target as ErrorCallback)(it.errCode, it.message)
            }
            28 -> {
                val e = o as ApiException
                (target as WishListItemHandler)(e.errCode, e.message)
            }
            else -> {
                // Every kind not listed above lands here, negatives and values past 28 included:
                // the argument must be a BaseResult.Loading, though only the cast uses it, and the
                // target is called with no arguments.
                val it = o as BaseResult.Loading
                (target as WishListLazyInit)()
            }
        }
    }
}
