package app.loader;

/**
 * The keyframes a KeyframeInterpolator runs over (the data of a ValueHolder that builds one).
 */
public class KeyframeList {
}
