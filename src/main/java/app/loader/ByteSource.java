package app.loader;

/**
 * Builds the interpolator for a load request (ValueHolder builds a KeyframeInterpolator over its
 * keyframe list).
 */
public interface ByteSource {

    Interpolator createInterpolator(LoadRequest request);
}
