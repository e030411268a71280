/*
 * Narrows Glide's RequestBuilder so every chained option and load call returns the builder typed
 * as GlideRequestBuilder. GlideRequestManager creates it from as. Each override hands the work to
 * the superclass, or to set, and casts the result; the cast holds because these calls return this
 * builder or a copy of its class.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder extends RequestBuilder {
    /**
     * clazz is the resource type the finished request yields, such as Drawable for builders made
     * through asDrawable.
     */
    public GlideRequestBuilder(final Glide glide, final RequestManager requestManager, final Class clazz, final Context context) {
        super(glide, requestManager, clazz, context);
    }
    
    @Override
    public final BaseRequestOptions useAnimationPool(final boolean flag) {
        return (GlideRequestBuilder)super.useAnimationPool(flag);
    }
    
    @Override
    public final BaseRequestOptions downsample(final DownsampleStrategy strategy) {
        // The strategy goes through the overridden set, so it takes the same path and cast as any
        // other option.
        return (GlideRequestBuilder)this.set(DownsampleStrategy.OPTION, strategy);
    }
    
    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder)super.optionalCenterCrop();
    }
    
    @Override
    public final BaseRequestOptions error(final int value) {
        // error and placeholder take drawable resource ids: the error one is shown when the load
        // fails, and the placeholder while the load is pending.
        return (GlideRequestBuilder)super.error(value);
    }
    
    @Override
    public final BaseRequestOptions placeholder(final int value) {
        return (GlideRequestBuilder)super.placeholder(value);
    }
    
    @Override
    public final BaseRequestOptions priority(final Priority priority) {
        return (GlideRequestBuilder)super.priority(priority);
    }
    
    @Override
    public final BaseRequestOptions decode(final Class clazz) {
        return (GlideRequestBuilder)super.decode(clazz);
    }
    
    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder)super.optionalCenterInside();
    }
    
    @Override
    public final BaseRequestOptions lock() {
        // Sets the locked flag through the superclass and returns this builder, like GlideRequestOptions.lock.
        super.lock();
        return this;
    }
    
    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder)super.optionalFitCenter();
    }
    
    @Override
    public final BaseRequestOptions transform(final Transformation transformation) {
        // The superclass applies the transformation as a required one, like the options class.
        return (GlideRequestBuilder)super.transform(transformation);
    }
    
    @Override
    public final BaseRequestOptions override(final int width, final int height) {
        // override fixes the target size in pixels instead of taking it from the view.
        return (GlideRequestBuilder)super.override(width, height);
    }
    
    @Override
    public final BaseRequestOptions diskCacheStrategy(final DiskCacheStrategy strategy) {
        return (GlideRequestBuilder)super.diskCacheStrategy(strategy);
    }
    
    @Override
    public final BaseRequestOptions signature(final Key key) {
        // The key becomes part of the cache key, so a changed signature makes cached results miss.
        return (GlideRequestBuilder)super.signature(key);
    }
    
    @Override
    public final BaseRequestOptions set(final Option option, final Object value) {
        return (GlideRequestBuilder)super.set(option, value);
    }
    
    @Override
    public final BaseRequestOptions skipMemoryCache(final boolean skip) {
        // When skip is true, the memory cache is bypassed both for lookup and for storing the
        // result.
        return (GlideRequestBuilder)super.skipMemoryCache(skip);
    }
    
    @Override
    public final RequestBuilder apply(final BaseRequestOptions options) {
        // Settings made in options replace this builder's matching settings.
        return (GlideRequestBuilder)super.apply(options);
    }
    
    @Override
    public final RequestBuilder addListener(final RequestListener listener) {
        // addListener adds to the listeners already set, while listener below replaces them.
        return (GlideRequestBuilder)super.addListener(listener);
    }
    
    @Override
    public final RequestBuilder clone() {
        // The cast relies on the superclass copy keeping this runtime class.
        return (GlideRequestBuilder)super.clone();
    }
    
    @Override
    public final RequestBuilder listener(final RequestListener listener) {
        return (GlideRequestBuilder)super.listener(listener);
    }
    
    @Override
    public final RequestBuilder load(final Uri uri) {
        // Uri, Object and String models all go through the superclass load, so they are handled
        // the same apart from the argument type.
        return (GlideRequestBuilder)super.load(uri);
    }
    
    @Override
    public final RequestBuilder load(final Object model) {
        return (GlideRequestBuilder)super.load(model);
    }
    
    @Override
    public final RequestBuilder load(final String string) {
        return (GlideRequestBuilder)super.load(string);
    }
}
