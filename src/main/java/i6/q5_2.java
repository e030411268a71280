package i6;

/**
 * An l5_2 for a gradient of a given number of colour stops (-1: taken from the data).
 */
public final class q5_2 implements l5_2 {
    public final int colorStops;

    public q5_2(int colorStops) {
        this.colorStops = colorStops;
    }
}
