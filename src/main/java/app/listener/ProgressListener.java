package app.listener;

/**
 * Receives a progress value.
 */
public interface ProgressListener {
    void onProgress(long value);
}
