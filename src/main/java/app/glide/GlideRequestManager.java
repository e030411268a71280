package app.glide;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import j0.f_2;

public final class GlideRequestManager extends RequestManager {
    /**
     * The PackageInfo is passed as the load model through n.
     */
    public final GlideRequestBuilder loadPackageInfo(final PackageInfo packageInfo) {
        return (GlideRequestBuilder)super.n((Object)packageInfo);
    }
    
    @Override
    public final RequestBuilder j() {
        return (GlideRequestBuilder)super.j();
    }
    
    @Override
    public final RequestBuilder k() {
        // Goes through the overridden i, so the returned builder really is a GlideRequestBuilder.
        return (GlideRequestBuilder)this.i(Drawable.class);
    }
    
    @Override
    public final RequestBuilder l() {
        return (GlideRequestBuilder)super.l();
    }
    
    @Override
    public final RequestBuilder n(final Object o) {
        return (GlideRequestBuilder)super.n(o);
    }
    
    @Override
    public final RequestBuilder o(final String s) {
        return (GlideRequestBuilder)super.o(s);
    }
    
    @Override
    public final RequestBuilder i(final Class clazz) {
        // Every builder made by i is a GlideRequestBuilder, which is what lets k's cast hold.
        return new GlideRequestBuilder(this.c, this, clazz, this.d);
    }
    
    // Options that are not yet the generated type are wrapped in it first.
    @Override
    public final void r(final f_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.r(options);
        }
        else {
            // The wrapper starts new and takes its settings from options through applyBaseOptions.
            super.r(new GlideRequestOptions().applyBaseOptions(options));
        }
    }
    
    public GlideRequestManager(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
