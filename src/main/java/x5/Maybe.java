package x5;

/** A source of at most one item; subscribe(observer) attaches an observer. */
public abstract class Maybe<T> implements l_2<T> {

    public abstract void subscribe(g6.b<? super T> observer);
}
