package x5;

/** A source that only completes or fails; b(observer) subscribes. */
public abstract class b implements d_2 {

    public abstract void b(c_2 observer);
}
