package reactive;

import errors.ErrorValue;

/**
 * One signal of a source as a value: an item, an error (held as an ErrorValue), or completion
 * (COMPLETE, whose value is null).
 */
public final class Notification {
    public static final Notification COMPLETE = new Notification(null);

    public final Object value;

    public Notification(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        if (value == null) {
            return "OnCompleteNotification";
        }
        if (value instanceof ErrorValue) {
            return "OnErrorNotification[" + ((ErrorValue) value).error + "]";
        }
        return "OnNextNotification[" + value + "]";
    }
}
