package app.loader;

/**
 * What a ByteSource hands back for a load request.
 */
public interface Interpolator {
}
