package p6;

/** The downstream a drain loop ends with an error or completion. */
public interface c_2<T> {

    void onError(Throwable e);

    void onComplete();
}
