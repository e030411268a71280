/*
 * A single enum constant orders objects by their own compareTo.
 */
package app.functions;

import java.util.Comparator;

public enum NaturalComparator implements Comparator {
    INSTANCE;

    public final int compare(Object o1, Object o2) {
        // The first argument must implement Comparable, or the cast throws ClassCastException.
        return ((Comparable) o1).compareTo(o2);
    }

    private NaturalComparator() {
    }
}
