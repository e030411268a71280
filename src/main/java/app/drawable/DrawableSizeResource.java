/*
 * Sizes a wrapped Drawable for Glide as four bytes per intrinsic pixel.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableSizeResource extends DrawableResource {
    
    public DrawableSizeResource(Drawable drawable) {
        super(drawable);
    }
    
    @Override // Resource
    public final Class getResourceClass() {
        return ((DrawableResource) this).drawable.getClass();
    }
    
    @Override // Resource
    public final int getSize() {
        Drawable drawable = ((DrawableResource) this).drawable;
        // For example, 100x50 gives 20000. A drawable without intrinsic size reports -1, so -1x50
        // gives a negative product and is clamped to 1, while -1x-1 gives 4.
        return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
    }
    
    @Override // Resource
    public final void recycle() {
    }
}
