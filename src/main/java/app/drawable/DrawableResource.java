/*
 * Base Glide resource that wraps a Drawable, which the constructor checks with
 * Preconditions.requireNonNull. get hands out a fresh Drawable from the stored one's ConstantState
 * when there is one. initialize prepares the bitmap behind a BitmapDrawable, or a GifDrawable's
 * first frame, for drawing before first use. Subclasses supply the resource class, size and
 * recycling.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.functions.Preconditions;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource implements Resource, Initializable {
    
    public final Drawable drawable;
    
    public DrawableResource(Drawable drawable) {
        Preconditions.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }
    
    @Override // Resource
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a ConstantState the stored drawable itself is returned, so every caller then
        // shares that one instance and its mutable state.
        return constantState == null ? drawable : constantState.newDrawable();
    }
    
    @Override // Initializable
    public void initialize() {
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
