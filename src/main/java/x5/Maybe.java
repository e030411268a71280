package x5;

/** A source of at most one item; subscribe(observer) attaches an observer. */
public abstract class Maybe<T> implements MaybeSource<T> {

    public abstract void subscribe(g6.MaybeToObserver<? super T> observer);
}
