package x5;

/** A source of at most one item (see Maybe). */
public interface l_2<T> {
}
