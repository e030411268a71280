/*
 * Base holder that pairs an int type with an untyped data object and offers several views over
 * that object, each casting data to what it expects: a List for getActivities, isSingleActivity
 * and toString, an ArrayDeque for offer and a KeyframeList for createInterpolator. The
 * two-argument constructor stores the caller's data as given. The one-argument constructor makes
 * its own data: a DataSetObservable for type 4 and an empty ArrayDeque for any other type. A
 * method whose cast does not match the data throws ClassCastException. A static factory picks a
 * badge updater subclass based on the device's home app.
 */
package app.animation;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import record.ActivityRecord;

import app.cache.Util;

import app.indicator.IndicatorStyle;
import indicator.SlideCallback;

import app.loader.ByteSource;
import app.loader.Interpolator;
import app.loader.KeyframeInterpolator;
import app.loader.KeyframeList;
import app.loader.LoadRequest;

import recycle.Poolable;

import badge.BadgeCountUpdater;
import badge.HonorBadgeUpdater;

/**
 * 通用基类：data 的具体类型取决于子类和 type。
 */
public abstract class ValueHolder implements BackStack, ByteSource {

    public final int type;
    public final Object data;

    public ValueHolder(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    /**
     * Returns null for a null context. Otherwise it resolves the activity for the MAIN/HOME
     * intent. If that activity's package equals the one named below, it builds the first updater
     * type and sets its launcher flag and context; any other home app gets a BadgeCountUpdater.
     * Both are built with type 1.
     */
    public static ValueHolder fromContext(Context context) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ValueHolder holder;
        // The Honor launcher gets its own updater
        if ("com.hihonor.android.launcher"
                .equals(context.getPackageManager().resolveActivity(intent, 65536).activityInfo.packageName)) {
            HonorBadgeUpdater updater = new HonorBadgeUpdater(context, 1);
            holder = updater;
            updater.honorLauncher = true;
            updater.context = context;
        } else {
            holder = new BadgeCountUpdater(context, 1);
        }
        return holder;
    }

    @Override
    public List getActivities() {
        return (List) data;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean isSingleActivity() {
        List animationRecords = (List) data;
        // True for an empty list, or for exactly one element whose isSingle() is true; two or more
        // elements always give false. Elements must be ActivityRecord instances.
        return animationRecords.isEmpty() || animationRecords.size() == 1 && ((ActivityRecord) animationRecords.get(0)).isSingle();
    }

    /**
     * Expects data to be an ArrayDeque, such as the one the one-argument constructor makes. When
     * 20 tasks are already queued, the new task is dropped rather than replacing an old one.
     */
    public void offer(Poolable task) {
        ArrayDeque queue = (ArrayDeque) data;
        // The queue keeps at most 20 entries
        if (queue.size() < 20) {
            queue.offer(task);
        }
    }

    @Override
    public Interpolator createInterpolator(LoadRequest listener) {
        // The request is ignored; data must be a KeyframeList, which is wrapped with argument 2.
        return new KeyframeInterpolator((KeyframeList) data, 2);
    }

    @Override
    public String toString() {
        // Only type 0 prints its list, as values=[a, b]; an empty list gives an empty string, and
        // every other type falls back to Object.toString.
        switch (type) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                List animationRecords = (List) data;
                if (!animationRecords.isEmpty()) {
                    sb.append("values=").append(Arrays.toString(animationRecords.toArray()));
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Type 4 gets a DataSetObservable; any other type, such as 1, gets an empty ArrayDeque with
     * initial room for 20, the same limit offer enforces.
     */
    public ValueHolder(int type) {
        this.type = type;
        switch (type) {
            case 4:
                data = new DataSetObservable();
                return;
            default: {
                char[] chars = Util.HEX_CHARS;
                data = new ArrayDeque<>(20);
                return;
            }
        }
    }

    // Subclasses that support this override it.
    public void applyCount(int count) {
        // AbstractMethodError is an Error, not an Exception, so catch (Exception) blocks around
        // these calls will not catch it.
        throw new AbstractMethodError();
    }

    // Subclasses that support this override it.
    public int getCount() {
        throw new AbstractMethodError();
    }

    // Subclasses that support this override it.
    public IndicatorStyle createIndicatorStyle(Context context) {
        throw new AbstractMethodError();
    }

    // Subclasses that support this override it.
    public SlideCallback createSlideCallback(Context context, int value) {
        throw new AbstractMethodError();
    }

    // Subclasses that support this override it.
    @Override
    public navigation.Navigation createNavigation() {
        throw new AbstractMethodError();
    }
}
