package app.loader;

/**
 * An interpolator over a keyframe list; kind tells which of the holder's uses built it.
 */
public final class KeyframeInterpolator implements Interpolator {

    public final KeyframeList keyframes;
    public final int kind;

    public KeyframeInterpolator(KeyframeList keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
