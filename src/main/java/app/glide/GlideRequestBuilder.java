package app.glide;

import android.content.Context;
import android.net.Uri;

import b0.n_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import s.h_2;
import s.m_2;

import u.l_2;

/**
 * Same casting pattern as GlideRequestOptions, so chained builder calls keep GlideRequestBuilder
 * as their type.
 */
public final class GlideRequestBuilder extends RequestBuilder {
    public GlideRequestBuilder(final Glide glide, final RequestManager requestManager, final Class clazz, final Context context) {
        super(glide, requestManager, clazz, context);
    }
    
    @Override
    public final j0.a_2 B() {
        return (GlideRequestBuilder)super.B();
    }
    
    @Override
    public final j0.a_2 f(final n_2 strategy) {
        return (GlideRequestBuilder)this.t(n_2.g, strategy);
    }
    
    @Override
    public final j0.a_2 a(final j0.a_2 options) {
        // a is routed to D_2, not super.a, so a and D_2 share one path.
        return (GlideRequestBuilder)super.D_2(options);
    }
    
    @Override
    public final j0.a_2 k() {
        return (GlideRequestBuilder)super.k();
    }
    
    @Override
    public final j0.a_2 g(final int value) {
        return (GlideRequestBuilder)super.g(value);
    }
    
    @Override
    public final j0.a_2 p(final int value) {
        return (GlideRequestBuilder)super.p(value);
    }
    
    @Override
    public final j0.a_2 q() {
        return (GlideRequestBuilder)super.q();
    }
    
    @Override
    public final j0.a_2 d(final Class clazz) {
        return (GlideRequestBuilder)super.d(clazz);
    }
    
    @Override
    public final j0.a_2 l() {
        return (GlideRequestBuilder)super.l();
    }
    
    @Override
    public final j0.a_2 j() {
        // Sets r directly and returns this builder, like GlideRequestOptions.j.
        r = true;
        return this;
    }
    
    @Override
    public final j0.a_2 m() {
        return (GlideRequestBuilder)super.m();
    }
    
    @Override
    public final j0.a_2 y(final m_2 transformation) {
        // Passes true to z together with the transformation, like the options class.
        return (GlideRequestBuilder)this.z(transformation, true);
    }
    
    @Override
    public final j0.a_2 c_3() {
        // c_3, F_2 and clone all end in super.F_2, so all three give the same result.
        return (GlideRequestBuilder)super.F_2();
    }
    
    @Override
    public final j0.a_2 o(final int width, final int height) {
        return (GlideRequestBuilder)super.o(width, height);
    }
    
    @Override
    public final j0.a_2 e(final l_2 strategy) {
        return (GlideRequestBuilder)super.e(strategy);
    }
    
    @Override
    public final j0.a_2 u(final s.e_2 key) {
        return (GlideRequestBuilder)super.u(key);
    }
    
    @Override
    public final j0.a_2 t(final h_2 option, final Object value) {
        return (GlideRequestBuilder)super.t(option, value);
    }
    
    @Override
    public final j0.a_2 v() {
        return (GlideRequestBuilder)super.v();
    }
    
    @Override
    public final RequestBuilder D_2(final j0.a_2 options) {
        return (GlideRequestBuilder)super.D_2(options);
    }
    
    @Override
    public final RequestBuilder C(final j0.e_2 listener) {
        return (GlideRequestBuilder)super.C(listener);
    }
    
    @Override
    public final RequestBuilder F_2() {
        return (GlideRequestBuilder)super.F_2();
    }
    
    @Override
    public final RequestBuilder I(final j0.e_2 listener) {
        return (GlideRequestBuilder)super.I(listener);
    }
    
    @Override
    public final RequestBuilder J(final Uri uri) {
        // Uri, Object and String models all go through M, so they are handled the same apart from
        // the argument type.
        return (GlideRequestBuilder)this.M(uri);
    }
    
    @Override
    public final RequestBuilder K(final Object model) {
        return (GlideRequestBuilder)this.M(model);
    }
    
    @Override
    public final RequestBuilder L(final String string) {
        return (GlideRequestBuilder)this.M(string);
    }
    
    @Override
    public final Object clone() {
        return (GlideRequestBuilder)super.F_2();
    }
}
