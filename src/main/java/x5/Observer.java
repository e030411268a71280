package x5;

/** Receives a stream: onSubscribe once, then onNext per item, then onError or onComplete. */
public interface Observer<T> {

    void onSubscribe(y5.Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
