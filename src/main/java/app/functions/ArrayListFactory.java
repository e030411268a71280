/*
 * Each call returns a new ArrayList sized with the initial capacity stored at construction.
 */
package app.functions;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListFactory implements Callable {
    public final int capacity;

    public ArrayListFactory(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final Object call() {
        // A negative capacity makes the ArrayList constructor throw IllegalArgumentException.
        return new ArrayList(capacity);
    }
}
