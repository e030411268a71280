package x5;

/** Receives a source that only completes or fails. */
public interface CompletableObserver {

    void onSubscribe(y5.Disposable d);

    void onError(Throwable e);

    void onComplete();
}
