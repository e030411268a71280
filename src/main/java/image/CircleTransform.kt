/*
 * Glide runs this transformation through circleCrop, and one fixed ID string drives the disk cache
 * key, equality and hash alike, so any two instances count as the same transformation in Glide's
 * caches.
 */
package image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops an image to the largest centred circle, for round avatars. */
class CircleTransform : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing ID changes this digest, so transformed images cached under the old ID no longer
        // match.
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean = other is CircleTransform

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "image.CircleTransform"
        // Encoded once, so each key update feeds the same bytes.
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
