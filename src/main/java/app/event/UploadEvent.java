package app.event;

/**
 * A statistics event ready to be uploaded (what an EventMapper hands to its sink).
 */
public interface UploadEvent {
}
