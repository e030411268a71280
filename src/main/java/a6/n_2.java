package a6;

/** Maps a value to another (the mapper handed to the subscribeCallableAs* helpers). */
public interface n_2<T, R> {

    R apply(T t) throws Exception;
}
