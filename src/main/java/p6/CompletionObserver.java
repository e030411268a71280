package p6;

/** The downstream a drain loop ends with an error or completion. */
public interface CompletionObserver<T> {

    void onError(Throwable e);

    void onComplete();
}
