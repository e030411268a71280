/*
 * Holds shared placeholder function instances and static argument checks used across the
 * functional helpers. Each check throws immediately on bad input and otherwise returns without
 * effect.
 */
package app.functions;

import app.dispatch.DownloadHelper;
import app.image.UrlImageLoader;

public abstract class Preconditions {
    /**
     * These shared instances are created once when the class loads, and their kind code fixes
     * their behaviour.
     */
    public static final DownloadHelper EMPTY_BOOLEAN_SUPPLIER = new DownloadHelper(7);
    public static final EmptyAction EMPTY_CONSUMER = new EmptyAction();
    public static final DownloadHelper EMPTY_INT_SUPPLIER = new DownloadHelper(6);
    public static final DownloadHelper EMPTY_LONG_CONSUMER = new DownloadHelper(5);
    public static final UrlImageLoader EMPTY_LONG_SUPPLIER = new UrlImageLoader(7);
    public static final UrlImageLoader EMPTY_ACTION = new UrlImageLoader(6);
    public static final CompatRunnable EMPTY_RUNNABLE = new CompatRunnable(0);

    public static final UrlImageLoader NATURAL_CONSUMER = new UrlImageLoader(8);
    public static final MultiComparator NULL_FUNCTION = new MultiComparator(0);
    public static final ConstantSupplier NULL_SUPPLIER = new ConstantSupplier(0);

    public static boolean equalsOrNull(Object obj, Object obj2) {
        // Two nulls count as equal through the reference test, and a null first argument against a
        // non-null second gives false. Otherwise the result follows the first object's equals.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static void requireNonNull(Object obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
    }

    /**
     * Zero counts as invalid. For example, requirePositive(0, "count") throws "count > 0 required
     * but it was 0".
     */
    public static void requirePositive(int number, String paramName) {
        if (number <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + number);
        }
    }

    /**
     * This is the same check for long values, so large counts can be checked without narrowing to
     * int.
     */
    public static void requirePositiveLong(long number, String paramName) {
        if (number <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + number);
        }
    }
}
