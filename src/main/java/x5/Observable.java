package x5;

/** A source of items, handed to each observer that subscribes. */
public abstract class Observable<T> {

    public abstract void subscribe(Observer<? super T> observer);
}
