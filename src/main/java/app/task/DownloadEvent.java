/*
 * Base for download events, holding an int type fixed at construction.
 */
package app.task;

public abstract class DownloadEvent {
    public final int type;

    public DownloadEvent(int type) {
        this.type = type;
    }
}
