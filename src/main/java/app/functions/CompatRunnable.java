/*
 * Bundles several small fire-and-forget tasks behind one Runnable, selected by an integer kind.
 * Kind 0 is a no-op, kind 1 copies the system xdpi into display metrics, kind 3 prunes the
 * executor registry, and unlisted kinds show a toast from a fixed string resource.
 */
package app.functions;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.talvono.appstore.corelib.utils.CommonUtils;

import app.download.DownloadConstants;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import scheduling.ExecutorRegistry;

public final class CompatRunnable implements Runnable {
    public final int kind;

    public CompatRunnable(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                doNothing();
                return;
            }
            case 1: {
                // Copy the system xdpi into every DisplayMetrics held by the system Resources
                Resources system = Resources.getSystem();
                // The system xdpi is read once and then written to the app's metrics and to every
                // metrics field found, so all of them end with the same value.
                float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
                system.getDisplayMetrics().xdpi = xdpi;
                com.blankj.utilcode.util.Utils.getApp().getResources().getDisplayMetrics().xdpi = xdpi;
                ArrayList cachedFields = com.blankj.utilcode.util.DisplayMetricsFieldCache.fields;
                // The field cache is null only on the first run. That run walks the class
                // hierarchy to build the list, and later runs reuse it without reflection
                // scanning.
                if (cachedFields == null) {
                    com.blankj.utilcode.util.DisplayMetricsFieldCache.fields = new ArrayList<>();
                    Class type = system.getClass();
                    // The walk goes up through superclasses. It stops at the top of the hierarchy
                    // or at the first class that declares no fields, since the loop condition
                    // needs a non-empty array.
                    for (Field[] declaredFields = type.getDeclaredFields(); declaredFields != null
                            && declaredFields.length > 0; declaredFields = type.getDeclaredFields()) {
                        for (Field field : declaredFields) {
                            // This also matches fields typed as a supertype of DisplayMetrics. The
                            // null check below filters out fields whose current value is not an
                            // instance.
                            if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                                // Fields are made accessible before reading, so private fields of
                                // the system Resources can be read.
                                field.setAccessible(true);
                                DisplayMetrics metrics = null;
                                // On the first pass a failed read is swallowed and that field is
                                // left out of the cache. On cached passes failures are printed
                                // instead.
                                try {
                                    metrics = (DisplayMetrics) field.get(system);
                                } catch (Exception e) {
                                }
                                // Only fields holding a non-null DisplayMetrics are cached. A
                                // field that is null now is never retried on later runs.
                                if (metrics != null) {
                                    com.blankj.utilcode.util.DisplayMetricsFieldCache.fields.add(field);
                                    metrics.xdpi = xdpi;
                                }
                            }
                        }
                        type = type.getSuperclass();
                        if (type == null) {
                            break;
                        }
                    }
                    return;
                }
                for (Field field : (ArrayList<Field>) cachedFields) {
                    try {
                        DisplayMetrics metrics = (DisplayMetrics) field.get(system);
                        if (metrics != null) {
                            metrics.xdpi = xdpi;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 2: {
                int i = DownloadConstants.defaultValue;
                return;
            }
            case 3: {
                // The loop runs over a copy of the key set, so removing entries from the registry
                // inside it cannot invalidate the iteration.
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(
                        ((AbstractMap) ExecutorRegistry.executors).keySet())) {
                    // Shut-down executors are dropped from the registry. Live ones are purged,
                    // which removes cancelled tasks from their work queues.
                    if (executor.isShutdown()) {
                        ExecutorRegistry.executors.remove(executor);
                        continue;
                    }
                    executor.purge();
                }
                return;
            }
            default: {
                // Any kind other than 0 to 3 shows a toast from this string resource id.
                CommonUtils.showToastRes(2131886496);
                return;
            }
        }
    }

    public String toString() {
        switch (kind) {
            case 0:
                // Only kind 0 has a readable name; the other kinds fall back to Object's default.
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }

    /**
     * The string argument is not stored, and the instance always has kind 2.
     */
    public CompatRunnable(String s) {
        this.kind = 2;
    }
}
