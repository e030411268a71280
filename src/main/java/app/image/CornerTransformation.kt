/*
 * Glide transformation that paints the source into a pooled same-size ARGB bitmap through a
 * clamped shader, filling only a rounded rectangle inset by margin, so corners and the margin stay
 * transparent. Radius, margin and cornerType feed equals, hashCode and the disk cache key alike,
 * so differing settings give separate cache entries.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws the image with rounded corners of [radius] pixels, inset by [margin] pixels on every
 * side. [cornerType] is kept with the settings in the cache key.
 */
class CornerTransformation : BitmapTransformation() {

    @JvmField
    var radius: Int = 0

    @JvmField
    var margin: Int = 0

    @JvmField
    var cornerType: Int = 0

    /**
     * outWidth and outHeight are ignored; the result keeps the source's size.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint()
        paint.isAntiAlias = true
        // The shader is not scaled, so each pixel stays where it was; the rect only masks it.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // For width 100 and margin 5, x spans 5 to 95.
        val rect = RectF(
            margin.toFloat(),
            margin.toFloat(),
            (width - margin).toFloat(),
            (height - margin).toFloat()
        )
        Canvas(result).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID(radius=$radius, margin=$margin, cornerType=$cornerType)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is CornerTransformation && other.radius == radius && other.margin == margin &&
            other.cornerType == cornerType
    }

    /**
     * For radius 8, margin 2 and cornerType 0, this is ID.hashCode() + 82000.
     */
    override fun hashCode(): Int = ID.hashCode() + radius * 10000 + margin * 1000 + cornerType * 10

    private companion object {
        const val ID = "app.image.CornerTransformation"
    }
}
