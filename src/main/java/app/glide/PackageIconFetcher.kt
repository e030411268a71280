package app.glide

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import com.bumptech.glide.g_2
import com.bumptech.glide.load.data.d_2
import com.bumptech.glide.load.data.e_2
import com.talvono.appstore.app.MarketApplication

internal class PackageIconFetcher(private val packageInfo: PackageInfo) : e_2<Drawable> {
    private val packageManager = MarketApplication.getRootContext().packageManager

    override fun e(priority: g_2, callback: d_2<in Drawable>) {
        try {
            // When applicationInfo is null, callback.i receives null rather than an exception
            // being raised.
            callback.i(packageInfo.applicationInfo?.let {
                packageManager.getApplicationIcon(
                    it

                )
            })
        } catch (e: Exception) {
            // Any exception from the icon lookup goes to callback.c instead of propagating out of
            // e.
            callback.c(e)
        }
    }

    override fun b() {}

    override fun cancel() {}

    override fun d(): Int {
        return 1
    }

    override fun a(): Class<Drawable> {
        return Drawable::class.java
    }

}
