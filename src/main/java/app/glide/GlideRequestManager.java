package app.glide;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {
    /**
     * The PackageInfo is passed as the load model through load.
     */
    public final GlideRequestBuilder loadPackageInfo(final PackageInfo packageInfo) {
        return (GlideRequestBuilder)super.load((Object)packageInfo);
    }
    
    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequestBuilder)super.asBitmap();
    }
    
    @Override
    public final RequestBuilder asDrawable() {
        // Goes through the overridden as, so the returned builder really is a GlideRequestBuilder.
        return (GlideRequestBuilder)this.as(Drawable.class);
    }
    
    @Override
    public final RequestBuilder asFile() {
        return (GlideRequestBuilder)super.asFile();
    }
    
    @Override
    public final RequestBuilder load(final Object o) {
        return (GlideRequestBuilder)super.load(o);
    }
    
    @Override
    public final RequestBuilder load(final String s) {
        return (GlideRequestBuilder)super.load(s);
    }
    
    @Override
    public final RequestBuilder as(final Class clazz) {
        // Every builder made by as is a GlideRequestBuilder, which is what lets asDrawable's cast hold.
        return new GlideRequestBuilder(this.glide, this, clazz, this.context);
    }
    
    // Options that are not yet the generated type are wrapped in it first.
    @Override
    public final void setRequestOptions(final RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        }
        else {
            // The wrapper starts new and takes its settings from options through applyBaseOptions.
            super.setRequestOptions(new GlideRequestOptions().applyBaseOptions(options));
        }
    }
    
    public GlideRequestManager(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
