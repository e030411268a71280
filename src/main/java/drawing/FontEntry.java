/*
 * Holds a font's name and style; typeface starts null and is the only mutable field.
 */
package drawing;

import android.graphics.Typeface;

public final class FontEntry {
    public Typeface typeface;
    public final String fontName;
    public final String fontStyle;

    public FontEntry(String fontName, String family, String fontStyle) {
        this.fontName = fontName;
        this.fontStyle = fontStyle;
    }
}
