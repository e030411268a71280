package bitmap

import android.media.MediaMetadataRetriever

/**
 * Points a MediaMetadataRetriever at a video source of type T (a file descriptor, a buffer...).
 */
interface MediaInitializer<T> {
    fun initialize(retriever: MediaMetadataRetriever, source: T)
}
