package reactive;

/**
 * Told once when a source has finished without error.
 */
public interface CompletionListener {
    void onComplete();
}
