package drawing;

/**
 * A path of element names that {@link ElementResolver#resolveKeyPath} matches drawing elements
 * against; the resolver adds the matching paths to its accumulator.
 */
public final class DownloadDatabaseHolder {
}
