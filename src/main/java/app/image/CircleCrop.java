/*
 * Glide transformation that cuts the largest centred square out of a bitmap and paints it as an
 * anti-aliased circle. The target is an ARGB_8888 bitmap of that square's size, taken from the
 * pool when one is available. The output size follows the source, not outWidth or outHeight. The
 * disk-cache key is the class name alone.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class CircleCrop extends BitmapTransformation {
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        try {
            // Every instance writes the same bytes, so all of them share cached results. Java
            // guarantees UTF-8 support, so the catch is not expected to run.
            messageDigest.update(CircleCrop.class.getName().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException unused) {
        }
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap bitmap2 = null;
        // A null input passes through as null without touching the pool.
        if (bitmap == null) {
            return null;
        }
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Centre crop: a 300x200 source gives min 200, offsets (50, 0), and a 200x200 square.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap pooled = pool.get(min, min, config);
        // With no pooled bitmap of that size and config, a new one is allocated.
        if (pooled == null) {
            bitmap2 = Bitmap.createBitmap(min, min, config);
        } else {
            bitmap2 = pooled;
        }
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // CLAMP tiling is enough because the shader bitmap is exactly as large as the canvas.
        paint.setShader(new BitmapShader(createBitmap, tileMode, tileMode));
        paint.setAntiAlias(true);
        float f2 = ((float) min) / 2.0f;
        // The centre and radius are both min/2, so a 200-pixel square gets a circle of radius 100
        // at (100, 100) that touches all four edges. Pixels outside the circle are not drawn.
        canvas.drawCircle(f2, f2, f2, paint);
        return bitmap2;
    }
}
