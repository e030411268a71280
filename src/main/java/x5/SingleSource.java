package x5;

/** A source of exactly one item or an error (see Single). */
public interface SingleSource<T> {
}
