package c6;

/** Argument checks and the no-op handler used when subscribing with callbacks. */
public final class ObjectHelper {

    /** Does nothing with the value it is given (the default onSubscribe handler). */
    public static final a6.Consumer<Object> EMPTY_CONSUMER = value -> {
    };

    private ObjectHelper() {
    }

    /** Returns the object, or throws NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
