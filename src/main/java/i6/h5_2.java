package i6;

/**
 * Makes a fresh l5_2 on each call.
 */
public interface h5_2 {
    l5_2 call();
}
