package pool

import android.graphics.Bitmap

/**
 * Hands out bitmaps for decoding and takes them back once they are no longer used.
 */
interface BitmapProvider {
    /** A bitmap of the given size and config whose pixels may still hold old content. */
    fun copyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    /** A new bitmap of the given size and config. */
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun recycle(bitmap: Bitmap)
}
