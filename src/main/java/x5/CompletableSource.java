package x5;

/** A source that only completes or fails (see Completable). */
public interface CompletableSource {
}
