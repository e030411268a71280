package a6;

/** Maps a value to another (the mapper handed to the subscribeCallableAs* helpers). */
public interface Mapper<T, R> {

    R apply(T t) throws Exception;
}
