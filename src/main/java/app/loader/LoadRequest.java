package app.loader;

/**
 * The request a ByteSource builds its interpolator for.
 */
public class LoadRequest {
}
