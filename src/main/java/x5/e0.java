package x5;

/** A source of exactly one item or an error (see a0_2). */
public interface e0<T> {
}
