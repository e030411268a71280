package x5;

/** A source of at most one item (see Maybe). */
public interface MaybeSource<T> {
}
