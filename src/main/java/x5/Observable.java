package x5;

/** A source of items, handed to each observer that subscribes. */
public abstract class Observable<T> {

    public abstract void subscribe(u_2<? super T> observer);
}
