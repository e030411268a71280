/*
 * Exposes BaseApplication's Application instance; reading it throws NullPointerException until
 * that instance is set.
 */
package app.context

import android.app.Application
import com.talvono.appstore.commlib.BaseApplication

object AppContext {
    val mContext: Application
        get() = BaseApplication.mContext!!

    @JvmStatic
    fun getContext(): Application = mContext
}
