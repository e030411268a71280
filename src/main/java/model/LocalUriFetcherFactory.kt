package model

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/**
 * Makes the fetcher that reads one local uri.
 */
interface LocalUriFetcherFactory {
    fun build(uri: Uri): DataFetcher<*>
}
