package errors;

import java.io.Serializable;

/**
 * An error carried as a value through a stream of items.
 */
public final class ErrorValue implements Serializable {
    public final Throwable error;

    public ErrorValue(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "ErrorValue[" + error + "]";
    }
}
