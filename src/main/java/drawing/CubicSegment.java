/*
 * Holds one cubic curve segment: an end vertex and two control points.
 */
package drawing;

import android.graphics.PointF;

public final class CubicSegment {
    public final PointF vertex;
    public final PointF controlPoint1;
    public final PointF controlPoint2;

    public CubicSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    /**
     * Keeps the given PointF objects themselves, so later changes to them show in this segment.
     */
    public CubicSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints two decimals per coordinate, vertex first, for example v=1.00,2.00 cp1=0.00,0.00
        // cp2=0.50,0.50.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", this.vertex.x, this.vertex.y, this.controlPoint1.x, this.controlPoint1.y, this.controlPoint2.x, this.controlPoint2.y);
    }
}
