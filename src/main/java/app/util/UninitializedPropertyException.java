/*
 * NullPointerException subtype with a caller-supplied message, so existing NullPointerException
 * handlers also catch it.
 */
package app.util;

public final class UninitializedPropertyException extends NullPointerException {

    public UninitializedPropertyException(String message) {
        super(message);
    }
}
