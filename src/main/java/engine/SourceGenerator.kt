package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import model.LoadData

/**
 * The step of a load that fetches the source data: the current [loadData], the data waiting to be
 * written to the disk cache, and the callback that gets the fetched data or the failure.
 */
class SourceGenerator(@JvmField val helper: Helper, @JvmField val cb: FetcherReadyCallback) {
    @JvmField var loadData: LoadData<*>? = null
    @JvmField var dataToCache: Any? = null
    @JvmField var originalKey: Key? = null

    /** The settings of the load this step belongs to. */
    class Helper(@JvmField val diskCacheStrategy: DiskCacheStrategy)

    interface FetcherReadyCallback {
        /** Runs the load again, on the thread that writes the disk cache. */
        fun reschedule()

        fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?)

        fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }
}
