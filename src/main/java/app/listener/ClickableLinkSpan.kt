/*
 * A clickable text span with two behaviours fixed by its constructor. Built from an Activity with
 * type 0 or 1, it draws in the primary colour without underline. On click it opens the
 * add-wish-list screen with its text when the user is logged in, or starts login otherwise. Built
 * from a callback, it lets that callback restyle the paint and forwards clicks to a
 * successListener assigned afterwards.
 */
package app.listener

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.account.GoogleAccountManager
import app.callback.UnaryCallback
import app.callbacks2.DispatchLambda
import com.talvono.appstore.R
import com.talvono.appstore.wishlist.AddWishListActivity

class ClickableLinkSpan : ClickableSpan {
    /**
     * Holds the Activity for the first constructor or the DispatchLambda set through
     * successListener for the second; mValue likewise holds either the keyword or the
     * UnaryCallback.
     */
    private var mContext: Any? = null
    private var mValue: Any? = null
    private var mType: Int = 0

    /**
     * The click handler of a span made without an Activity; it is kept where onClick reads it.
     */
    var successListener: DispatchLambda?
        get() = mContext as DispatchLambda?
        set(value) {
            mContext = value
        }

    /**
     * type is expected to be 0 or 1, since other values make onClick and updateDrawState cast
     * these fields to the callback types.
     */
    constructor(context: Activity, value: String, type: Int) : super() {
        mType = type
        mContext = context
        mValue = value
    }

    constructor(callback: UnaryCallback) : super() {
        // Clicks are ignored until successListener is set, because onClick invokes it through a
        // safe call.
        mType = 2
        mValue = callback
    }

    override fun onClick(widget: View) {
        when (mType) {
            1 -> {
                val serverAuthCode = GoogleAccountManager.serverAuthCode
                val loginStatus = GoogleAccountManager.isLoggedIn()
                val context = mContext as Activity
                if (loginStatus) {
                    val intent = Intent(context, AddWishListActivity::class.java)
                    intent.putExtra("keyWord", mValue as String)
                    context.startActivity(intent)
                } else {
                    GoogleAccountManager.startLogin(context)
                }
            }
            0 -> {
                val serverAuthCode = GoogleAccountManager.serverAuthCode
                val loginStatus = GoogleAccountManager.isLoggedIn()
                val context = mContext as Activity
                if (loginStatus) {
                    val intent = Intent(context, AddWishListActivity::class.java)
                    intent.putExtra("keyWord", mValue as String)
                    context.startActivity(intent)
                } else {
                    GoogleAccountManager.startLogin(context)
                }
            }
            else -> (mContext as DispatchLambda?)?.invoke(widget)
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        when (mType) {
            1 -> {
                super.updateDrawState(ds)
                ds.color = (mContext as Activity).resources.getColor(R.color.color_style_primary)
                ds.isUnderlineText = false //设置下划线
                ds.clearShadowLayer()
            }
            0 -> {
                super.updateDrawState(ds)
                ds.color = (mContext as Activity).resources.getColor(R.color.color_style_primary)
                ds.isUnderlineText = false //设置下划线
                ds.clearShadowLayer()
            }
            else -> {
                // The default link styling is applied first, so the callback's changes to the
                // paint override it.
                super.updateDrawState(ds)
                (mValue as UnaryCallback).invoke(ds)
            }
        }

    }
}
