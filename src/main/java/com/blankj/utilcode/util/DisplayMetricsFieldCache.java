package com.blankj.utilcode.util;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The cache of the DisplayMetrics fields the screen adaptation rewrites.
 */
public final class DisplayMetricsFieldCache {

    /**
     * The DisplayMetrics fields found by reflection on the system Resources; null until the first
     * scan.
     */
    public static ArrayList<Field> fields;

    private DisplayMetricsFieldCache() {
    }
}
