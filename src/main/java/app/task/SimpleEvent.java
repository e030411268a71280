package app.task;

/**
 * Download event with only its type and no further data.
 */
public final class SimpleEvent extends DownloadEvent {
    public SimpleEvent(int i) {
        super(i);
    }
}
