package x5;

/** A source that only completes or fails; subscribe(observer) attaches an observer. */
public abstract class Completable implements CompletableSource {

    public abstract void subscribe(CompletableObserver observer);
}
