package i6;

/**
 * What an h5_2 makes.
 */
public interface l5_2 {
}
