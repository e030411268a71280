package com.blankj.utilcode.util;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Small helpers over the utility library: the hash the device ids are reduced to, the
 * application, and the cache of the DisplayMetrics fields the screen adaptation rewrites.
 */
public final class b {

    /**
     * The DisplayMetrics fields found by reflection on the system Resources; null until the first
     * scan.
     */
    public static ArrayList<Field> b;

    private b() {
    }

    /** The application. */
    public static Application b() {
        return Utils.getApp();
    }
}
