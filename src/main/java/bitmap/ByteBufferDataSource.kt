/*
 * Serves a video held in a ByteBuffer to MediaMetadataRetriever; each read moves the buffer's
 * position to the requested offset before copying.
 */
package bitmap

import android.media.MediaDataSource
import java.nio.ByteBuffer

/**
 * Serves a video held in memory to MediaMetadataRetriever.
 */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // At or past the limit, -1 tells the caller the data has ended.
        if (position >= this.buffer.limit()) {
            return -1
        }
        this.buffer.position(position.toInt())
        // Reads no more than what is left: limit 100, position 90 and size 32 read 10 bytes.
        val count = minOf(size, this.buffer.remaining())
        this.buffer.get(buffer, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {
    }
}
