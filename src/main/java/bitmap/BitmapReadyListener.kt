package bitmap

import android.graphics.Bitmap
import transition.Transition

/**
 * Told when a bitmap load has finished.
 */
interface BitmapReadyListener {
    fun onResourceReady(resource: Bitmap, converter: Transition<in Bitmap>?)
}
