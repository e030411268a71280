package engine

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The disk cache strategies the image loads use.
 */
object CacheStrategy {
    /** Glide's own choice per source: remote data cached as fetched, local data as decoded. */
    @JvmField
    val STANDARD: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
