/*
 * Gives Glide one shared transformation instance, INSTANCE, for places that require a
 * Transformation but want no change.
 */
package app.platform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

// Leaves the resource unchanged and adds nothing to the cache key.
public final class IdentityTransformation implements Transformation {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(Context context, Resource resource, int i, int i2) {
        // The width and height arguments are ignored, and the same resource object is returned.
        return resource;
    }
}
