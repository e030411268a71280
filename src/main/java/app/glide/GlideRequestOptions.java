/*
 * Narrows Glide's RequestOptions so each chained option call returns the instance typed as
 * GlideRequestOptions. Each override calls the superclass or set and casts the result.
 * GlideRequestManager.setRequestOptions uses applyBaseOptions to wrap options of any other class
 * in a fresh instance of this one.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions useAnimationPool(final boolean flag) {
        return (GlideRequestOptions)super.useAnimationPool(flag);
    }
    
    @Override
    public final RequestOptions downsample(final DownsampleStrategy strategy) {
        // downsample stores strategy under the DownsampleStrategy.OPTION option through this class's own set.
        return (GlideRequestOptions)this.set(DownsampleStrategy.OPTION, strategy);
    }
    
    @Override
    public final RequestOptions apply(final BaseRequestOptions<?> options) {
        return (GlideRequestOptions)super.apply(options);
    }
    
    @Override
    public final RequestOptions transform(final Transformation<Bitmap>... transformations) {
        throw null;
    }
    
    @Override
    public final RequestOptions autoClone() {
        // After autoClone, changing a locked instance yields a modified copy instead of failing,
        // and that copy keeps this class, so later casts still hold.
        return (GlideRequestOptions)super.autoClone();
    }
    
    @Override
    public final RequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.optionalCenterCrop();
    }
    
    @Override
    public final RequestOptions error(final int value) {
        return (GlideRequestOptions)super.error(value);
    }
    
    @Override
    public final RequestOptions placeholder(final int value) {
        return (GlideRequestOptions)super.placeholder(value);
    }
    
    @Override
    public final RequestOptions priority(final Priority priority) {
        return (GlideRequestOptions)super.priority(priority);
    }
    
    @Override
    public final RequestOptions decode(final Class<?> clazz) {
        return (GlideRequestOptions)super.decode(clazz);
    }
    
    @Override
    public final RequestOptions optionalCenterInside() {
        return (GlideRequestOptions)super.optionalCenterInside();
    }
    
    @Override
    public final RequestOptions fitCenter() {
        // fitCenter requires its transformation. The optional variants are skipped for resource
        // types that have no matching transformation, instead of failing.
        return (GlideRequestOptions)super.fitCenter();
    }
    
    @Override
    public final RequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }
    
    @Override
    public final RequestOptions lock() {
        // Sets the locked flag through the superclass and returns this instance.
        super.lock();
        return this;
    }
    
    @Override
    public final RequestOptions transform(final Transformation<Bitmap> transformation) {
        // The superclass applies the transformation as a required one.
        return (GlideRequestOptions)super.transform(transformation);
    }
    
    @Override
    public final RequestOptions clone() {
        // The cast holds because the superclass copy keeps the runtime class.
        return (GlideRequestOptions)super.clone();
    }
    
    @Override
    public final RequestOptions override(final int width, final int height) {
        return (GlideRequestOptions)super.override(width, height);
    }
    
    @Override
    public final RequestOptions diskCacheStrategy(final DiskCacheStrategy strategy) {
        // The strategy decides which forms of the resource, source or transformed, are written to
        // disk and read from it.
        return (GlideRequestOptions)super.diskCacheStrategy(strategy);
    }
    
    @Override
    public final RequestOptions signature(final Key key) {
        return (GlideRequestOptions)super.signature(key);
    }
    
    @Override
    public final <Y> RequestOptions set(final Option<Y> option, final Y value) {
        // downsample stores its value through this method; on a locked instance with autoClone,
        // the superclass writes to a copy of this class, and the cast covers that copy too.
        return (GlideRequestOptions)super.set(option, value);
    }
    
    @Override
    public final RequestOptions skipMemoryCache(final boolean skip) {
        return (GlideRequestOptions)super.skipMemoryCache(skip);
    }
    
    /**
     * Merges options into this instance through the superclass apply and returns it with this class's
     * type.
     */
    public final GlideRequestOptions applyBaseOptions(final RequestOptions options) {
        // A fresh instance given options takes every value that options has set;
        // GlideRequestManager relies on this to keep its options of this class.
        return (GlideRequestOptions)super.apply(options);
    }
}
