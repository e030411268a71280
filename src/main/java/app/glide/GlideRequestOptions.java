package app.glide;

import b0.n_2;

import j0.f_2;

import s.h_2;
import s.m_2;

import u.l_2;

/**
 * Each override casts the superclass result, so chained calls keep GlideRequestOptions as their
 * type.
 */
public final class GlideRequestOptions extends f_2 {
    @Override
    public final j0.a_2 B() {
        return (GlideRequestOptions)super.B();
    }
    
    @Override
    public final j0.a_2 f(final n_2 strategy) {
        // f stores strategy under the n_2.g option through this class's own t.
        return (GlideRequestOptions)this.t(n_2.g, strategy);
    }
    
    @Override
    public final j0.a_2 a(final j0.a_2 options) {
        return (GlideRequestOptions)super.a(options);
    }
    
    @Override
    public final j0.a_2 A(final m_2[] transformations) {
        throw null;
    }
    
    @Override
    public final j0.a_2 b() {
        return (GlideRequestOptions)super.b();
    }
    
    @Override
    public final j0.a_2 k() {
        return (GlideRequestOptions)super.k();
    }
    
    @Override
    public final j0.a_2 g(final int value) {
        return (GlideRequestOptions)super.g(value);
    }
    
    @Override
    public final j0.a_2 p(final int value) {
        return (GlideRequestOptions)super.p(value);
    }
    
    @Override
    public final j0.a_2 q() {
        return (GlideRequestOptions)super.q();
    }
    
    @Override
    public final j0.a_2 d(final Class clazz) {
        return (GlideRequestOptions)super.d(clazz);
    }
    
    @Override
    public final j0.a_2 l() {
        return (GlideRequestOptions)super.l();
    }
    
    @Override
    public final j0.a_2 h() {
        return (GlideRequestOptions)super.h();
    }
    
    @Override
    public final j0.a_2 m() {
        return (GlideRequestOptions)super.m();
    }
    
    @Override
    public final j0.a_2 j() {
        // Sets r directly and returns this instance, without calling the superclass.
        r = true;
        return this;
    }
    
    @Override
    public final j0.a_2 y(final m_2 transformation) {
        // Passes true to z together with the transformation.
        return (GlideRequestOptions)this.z(transformation, true);
    }
    
    @Override
    public final j0.a_2 c_3() {
        return (GlideRequestOptions)super.c_3();
    }
    
    @Override
    public final j0.a_2 o(final int width, final int height) {
        return (GlideRequestOptions)super.o(width, height);
    }
    
    @Override
    public final j0.a_2 e(final l_2 strategy) {
        return (GlideRequestOptions)super.e(strategy);
    }
    
    @Override
    public final j0.a_2 u(final s.e_2 key) {
        return (GlideRequestOptions)super.u(key);
    }
    
    @Override
    public final j0.a_2 t(final h_2 option, final Object value) {
        return (GlideRequestOptions)super.t(option, value);
    }
    
    @Override
    public final j0.a_2 v() {
        return (GlideRequestOptions)super.v();
    }
    
    /**
     * Merges options into this instance through the superclass a and returns it with this class's
     * type.
     */
    public final GlideRequestOptions applyBaseOptions(final f_2 options) {
        return (GlideRequestOptions)super.a(options);
    }
    
    @Override
    public final Object clone() {
        // clone returns what c_3 returns, so both give the same result.
        return (GlideRequestOptions)super.c_3();
    }
}
