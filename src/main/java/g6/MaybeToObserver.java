package g6;

/** Passes a source of at most one item on to an observer: the item, then completion. */
public final class MaybeToObserver<T> {

    final x5.Observer<? super T> downstream;

    public MaybeToObserver(x5.Observer<? super T> downstream) {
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

    public void onComplete() {
        downstream.onComplete();
    }
}
