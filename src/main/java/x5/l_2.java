package x5;

/** A source of at most one item (see j_2). */
public interface l_2<T> {
}
