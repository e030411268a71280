package x5;

/** A source of exactly one item or an error; subscribe(observer) attaches an observer. */
public abstract class Single<T> implements SingleSource<T> {

    public abstract void subscribe(j6.SingleToObserver<? super T> observer);
}
