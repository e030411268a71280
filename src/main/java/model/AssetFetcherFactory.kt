package model

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

/**
 * Makes the fetcher that reads one asset path.
 */
interface AssetFetcherFactory {
    fun buildFetcher(manager: AssetManager, path: String): DataFetcher<*>
}
