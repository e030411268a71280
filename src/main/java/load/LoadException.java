package load;

/**
 * Why an image load failed, as the palette callbacks get it: the message of the loader's failure,
 * which stays attached as the cause.
 */
public class LoadException extends Exception {

    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
