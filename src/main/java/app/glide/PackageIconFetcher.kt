package app.glide

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.talvono.appstore.app.MarketApplication

internal class PackageIconFetcher(private val packageInfo: PackageInfo) : DataFetcher<Drawable> {
    private val packageManager = MarketApplication.getRootContext().packageManager

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
        try {
            // When applicationInfo is null, onDataReady receives null rather than an exception
            // being raised.
            callback.onDataReady(packageInfo.applicationInfo?.let {
                packageManager.getApplicationIcon(
                    it

                )
            })
        } catch (e: Exception) {
            // Any exception from the icon lookup goes to onLoadFailed instead of propagating out of
            // loadData.
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun getDataClass(): Class<Drawable> {
        return Drawable::class.java
    }

}
