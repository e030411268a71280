/*
 * LazyValue whose value is given at construction, so getValue only returns it and computes
 * nothing; toString prints "null" for a null value.
 */
package app.util;

import java.io.Serializable;

public final class InitializedLazy implements LazyValue, Serializable {

    public final Object value;

    public InitializedLazy(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
