package y5;

/** A handle on a running subscription; dispose() stops it. */
public interface Disposable {

    void dispose();
}
