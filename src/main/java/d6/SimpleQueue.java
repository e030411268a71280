package d6;

/** A queue drained by one consumer. */
public interface SimpleQueue<T> {

    T poll();

    boolean isEmpty();

    void clear();
}
