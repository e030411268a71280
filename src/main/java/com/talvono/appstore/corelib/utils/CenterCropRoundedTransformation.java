/*
 * A Glide bitmap transformation that centre-crops the source to the requested size and then rounds
 * the corners of the crop with a pixel radius fixed at construction. Equality, hash code and disk
 * cache key depend only on this class and that radius, so Glide treats two instances with the same
 * radius as one transformation.
 */
package com.talvono.appstore.corelib.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to fill the target size from its centre, then rounds its corners by the given
 * radius in dp (12 gives the app's card corners).
 */
public final class CenterCropRoundedTransformation extends BitmapTransformation {
    private static final String ID = "com.talvono.appstore.corelib.utils.CenterCropRoundedTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusPx;

    public CenterCropRoundedTransformation(Context context, int radiusDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds dp to the nearest whole pixel: 12 dp at density 2.625 gives 31.5 + 0.5 = 32.0,
        // cast to 32.
        this.radiusPx = (int) (radiusDp * density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundedTransformation
                && ((CenterCropRoundedTransformation) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds the radius as four big-endian bytes after the id, so cached results with different
        // radii get different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
