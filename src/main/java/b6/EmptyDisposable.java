package b6;

/** The disposable handed to observers of a source that ends at once; disposing it does nothing. */
public enum EmptyDisposable implements y5.Disposable {

    INSTANCE;

    /** Subscribes the observer and completes it at once. */
    public static void complete(x5.Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    /** Subscribes the observer and fails it at once with the given error. */
    public static void error(Throwable e, x5.Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public void dispose() {
    }
}
