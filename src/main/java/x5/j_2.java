package x5;

/** A source of at most one item; b(observer) subscribes. */
public abstract class j_2<T> implements l_2<T> {

    public abstract void b(g6.b<? super T> observer);
}
