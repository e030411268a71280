package video

import android.media.MediaMetadataRetriever

/**
 * Points a [MediaMetadataRetriever] at a source of the implementation's own type, and lets that
 * source go when the retriever is done with it.
 */
interface DataSourceSetter {
    fun setSource(mediaMetadataRetriever: MediaMetadataRetriever, any: Any?)

    fun release(any: Any?)
}
