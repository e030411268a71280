package d6;

/** A queue drained by one consumer. */
public interface f_2<T> {

    T poll();

    boolean isEmpty();

    void clear();
}
