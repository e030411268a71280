package j6;

/** Passes a source of exactly one item on to an observer: the item, then completion. */
public final class SingleToObserver<T> {

    final x5.Observer<? super T> downstream;

    public SingleToObserver(x5.Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    public void onSubscribe(y5.Disposable d) {
        downstream.onSubscribe(d);
    }

    public void onSuccess(T value) {
        downstream.onNext(value);
        downstream.onComplete();
    }

    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
