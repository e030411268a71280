package a6;

/** A callback taking one value (the onNext, onError and onSubscribe handlers). */
public interface Consumer<T> {

    void accept(T t) throws Exception;
}
