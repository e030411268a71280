/*
 * Paint subclass that, in kind 0, clamps setAlpha input to the range 0..255 and drops
 * setTextLocales calls. Other kinds pass both calls straight to Paint. The no-arg and PorterDuff
 * constructors fix kind at 0, and only the (flags, kind) constructor chooses another kind.
 */
package ui.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.util.MathUtils;

public final class AlphaPaint extends Paint {
    // 0 clamps alpha and ignores text locales; any other value behaves like a plain Paint
    public final int kind;

    public AlphaPaint() {
        super();
        this.kind = 0;
    }

    private final void applyLocales(LocaleList list) {
    }

    @Override
    public void setAlpha(int alpha) {
        switch (this.kind) {
            case 0:
                // Before Android R, the clamped alpha is written into the colour's top byte by
                // hand and the RGB bits are kept. For example, alpha 300 clamps to 255, and colour
                // 0x80FF0000 becomes 0xFFFF0000.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    int color = getColor();
                    // static field read; the value is not used
                    PointF unused = MathUtils.POINT;
                    setColor((Math.max(0, Math.min(255, alpha)) << 24) | (color & 16777215));
                } else {
                    // static field read; the value is not used
                    PointF unused = MathUtils.POINT;
                    // From Android R on, the clamped value goes to Paint.setAlpha directly, so -5
                    // becomes 0.
                    super.setAlpha(Math.max(0, Math.min(255, alpha)));
                }
                return;
            default:
                // Other kinds pass the raw value through unclamped.
                super.setAlpha(alpha);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList list) {
        switch (this.kind) {
            case 0:
                // The locale list is discarded, so the Paint keeps whatever text locales it
                // already had.
                break;
            default:
                super.setTextLocales(list);
                break;
        }
    }

    /**
     * The flags go unchanged to Paint(int).
     */
    public AlphaPaint(int flags, int kind) {
        super(flags);
        this.kind = kind;
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        // Anti-aliasing is always turned on here, and the given mode is installed as a
        // PorterDuffXfermode after kind is set.
        super(Paint.ANTI_ALIAS_FLAG);
        this.kind = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }
}
