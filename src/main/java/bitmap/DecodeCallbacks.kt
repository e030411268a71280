package bitmap

import android.graphics.Bitmap
import recycle.BitmapPool

/**
 * Hooks of a bitmap decode: once the bounds are read, and once the bitmap is decoded.
 */
interface DecodeCallbacks {
    fun onObtainBounds()

    fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool)
}
