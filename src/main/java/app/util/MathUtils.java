package app.util;

import android.graphics.PointF;

/**
 * Shared helpers for drawing math; {@link #POINT} is a scratch point reused by path and paint
 * code on the drawing thread.
 */
public final class MathUtils {
    public static final PointF POINT = new PointF();

    private MathUtils() {
    }
}
