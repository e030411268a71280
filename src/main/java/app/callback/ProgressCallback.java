package app.callback;

/**
 * Receives a progress value.
 */
public interface ProgressCallback {
    void onProgress(long value);
}
