package x5;

/** A source that only completes or fails (see b). */
public interface d_2 {
}
