package a6;

/** A callback with no argument (the onComplete handler). */
public interface Action {

    void run() throws Exception;
}
