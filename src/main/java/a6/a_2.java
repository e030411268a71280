package a6;

/** A callback with no argument (the onComplete handler). */
public interface a_2 {

    void run() throws Exception;
}
