package com.airbnb.lottie;

/**
 * Helpers for enums kept as plain ints: a value is its ordinal plus one, and 0 stands for null.
 * The download-over-mobile setting, the flow-install mode and the detail image scale type are
 * kept so.
 */
public final class IntEnums {
    private IntEnums() {
    }

    /** The ordinal of value, for example 1 gives 0. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** All values of an enum with count constants, in order: 1, 2 … count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
