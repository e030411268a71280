package n6;

import app.util.Failure;

/**
 * How a queued signal is told apart: COMPLETE marks completion, an app.util.Failure carries an
 * error, and anything else is an item.
 */
public enum QueuedSignal {

    COMPLETE;

    /**
     * Hands the queued signal to the observer. Returns true when it was a terminal one (completion
     * or error), after which nothing more is delivered.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean accept(Object o, x5.Observer<? super T> observer) {
        if (o == COMPLETE) {
            observer.onComplete();
            return true;
        }
        if (o instanceof Failure) {
            observer.onError(((Failure) o).exception);
            return true;
        }
        observer.onNext((T) o);
        return false;
    }
}
