/*
 * Animatable Property over a MaterialRippleLayout. Kind 0 reads and writes the ripple radius as a
 * Float; any other kind reads and writes the ripple paint's alpha as an Integer.
 */
package app.ui;

import android.util.Property;

import com.talvono.appstore.corelib.widgets.MaterialRippleLayout;

public final class RippleProperty extends Property {
    public final int kind;

    public RippleProperty(String name, int kind, Class type) {
        // Property takes the value type first, then the name.
        super(type, name);
        this.kind = kind;
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        switch (this.kind) {
            case 0:
                return Float.valueOf(((MaterialRippleLayout) obj).radius);
            default:
                return Integer.valueOf(((MaterialRippleLayout) obj).paint.getAlpha());
        }
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                MaterialRippleLayout materialRippleLayout = (MaterialRippleLayout) obj;
                // Each set redraws the layout. A value of the wrong boxed type throws
                // ClassCastException.
                materialRippleLayout.radius = ((Float) obj2).floatValue();
                materialRippleLayout.invalidate();
                return;
            default:
                MaterialRippleLayout materialRippleLayout2 = (MaterialRippleLayout) obj;
                materialRippleLayout2.paint.setAlpha(((Integer) obj2).intValue());
                materialRippleLayout2.invalidate();
                return;
        }
    }
}
