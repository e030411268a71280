/*
 * Keeps one process-wide list that different callers fill with different kinds of elements, and
 * reads it back in the matching shape. Weak references to activities serve finishing all, finding
 * the top one and checking whether the main screen is open; activity records serve navigation
 * choice; transcoder and loader entries serve type lookups. Each reader casts the elements it
 * expects, so a list must only be read by the methods that match what was put in it. getInstance
 * creates the shared instance lazily with an empty list, while the no-argument constructor leaves
 * the list null.
 */
package com.talvono.appstore.corelib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.animation.BackStack;
import app.registry.LoaderEntry;
import app.transcode.GifBytesTranscoder;
import app.transcode.ResourceTranscoder;
import app.transcode.TranscoderEntry;

import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.main.MainActivity;

import navigation.MultiActivityNavigation;
import navigation.Navigation;
import navigation.SingleActivityNavigation;
import record.ActivityRecord;
import encode.ResourceEncoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityStack implements BackStack {

    /**
     * Public, so a caller may also assign it directly; getInstance then returns that object as is.
     */
    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            ActivityStack appManager = new ActivityStack();
            appManager.activities = new ArrayList<>();
            instance = appManager;
        }
        return instance;
    }

    /**
     * Raw list whose element type depends on the caller: WeakReference of Activity,
     * ActivityRecord, TranscoderEntry or LoaderEntry. It is null after the no-argument constructor
     * until assigned.
     */
    public ArrayList activities;

    public ActivityStack() {
    }

    /**
     * Every type value, 3 or any other, gets a fresh empty list.
     */
    public ActivityStack(int type) {
        switch (type) {
            case 3:
                activities = new ArrayList<>();
                return;
            default:
                activities = new ArrayList<>();
                return;
        }
    }

    /**
     * Asks the package manager whether any activity resolves an explicit intent for MainActivity.
     * An empty result gives false, and any exception during the lookup is treated as installed and
     * gives true.
     */
    public static boolean isMainActivityInstalled() {
        try {
            Context context = MarketApplication.getRootContext();
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            List<ResolveInfo> resolveList = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveList.size() == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            return true;
        }
    }

    @Override
    public Navigation createNavigation() {
        ArrayList list = activities;
        // Needs at least one element, since get(0) on an empty list throws
        // IndexOutOfBoundsException. The first record alone decides: single gives single-activity
        // navigation over the list with 1, anything else gives multi-activity navigation.
        if (((ActivityRecord) (list).get(0)).isSingle()) {
            return new SingleActivityNavigation(list, 1);
        } else {
            return new MultiActivityNavigation(list);
        }
    }

    @Override
    public List getActivities() {
        return activities;
    }

    @Override
    public boolean isSingleActivity() {
        ArrayList list = activities;
        // True only for exactly one record that reports itself single; size is checked first, so
        // an empty list returns false instead of throwing.
        return list.size() == 1 && ((ActivityRecord) list.get(0)).isSingle();
    }

    public void finishAll() {
        ArrayList list = activities;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            // Null slots and cleared references are skipped, and activities already finishing are
            // not finished again.
            if (ref != null && ref.get() != null) {
                if (!((Activity) ref.get()).isFinishing()) {
                    ((Activity) ref.get()).finish();
                }
            }
        }
        // Emptied after the loop, so the skipped entries are dropped too.
        list.clear();
    }

    public synchronized ResourceTranscoder getTranscoder(Class dataClass, Class resourceClass) {
        // Identity case, with no entry searched: for example, data String with resource
        // CharSequence returns IDENTITY at once.
        if (resourceClass.isAssignableFrom(dataClass)) {
            return GifBytesTranscoder.IDENTITY;
        } else {
            Iterator iterator = activities.iterator();
            TranscoderEntry transcodeEntry;
            // Returns the first entry in list order whose data class accepts dataClass and whose
            // resource class fits resourceClass, so earlier entries win over later, more exact
            // ones. Reaching the end throws IllegalArgumentException naming both classes.
            do {
                if (!iterator.hasNext()) {
                    throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
                }
                transcodeEntry = (TranscoderEntry) iterator.next();
            } while (!transcodeEntry.dataClass.isAssignableFrom(dataClass) || !resourceClass.isAssignableFrom(transcodeEntry.resourceClass));
            return transcodeEntry.transcoder;
        }
    }

    public synchronized ResourceEncoder getResourceEncoder(Class resourceClass) {
        int i = 0;
        for (int size = this.activities.size(); i < size; ++i) {
            // The first entry whose resource class is a supertype of the argument wins; null when
            // nothing matches, so callers must check.
            if (((LoaderEntry) this.activities.get(i)).resourceClass.isAssignableFrom(resourceClass)) {
                return ((LoaderEntry) this.activities.get(i)).factory;
            }
        }
        return null;
    }

    public FragmentActivity getTopActivity() {
        if (activities != null && !activities.isEmpty()) {
            try {
                // Reads the last element as the top activity. A cleared reference, a finishing
                // activity or a non-FragmentActivity (the ClassCastException is caught) all give
                // null, as do a null or empty list.
                FragmentActivity activity = (FragmentActivity) ((WeakReference) activities.get(activities.size() - 1)).get();
                if (activity != null && !activity.isFinishing()) return activity;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public synchronized ArrayList getTranscoders(Class dataClass, Class resourceClass) {
        ArrayList transcoders = new ArrayList<>();
        // Adds the requested resource class once for the identity case, or once per matching
        // entry. An empty result means no match, where getTranscoder would throw.
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcoders.add(resourceClass);
        } else {
            Iterator iterator = activities.iterator();
            while (iterator.hasNext()) {
                TranscoderEntry transcoderEntry = (TranscoderEntry) iterator.next();
                if (transcoderEntry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(transcoderEntry.resourceClass)) {
                    transcoders.add(resourceClass);
                }
            }
        }
        return transcoders;
    }

    public boolean isMainActivityOpen() {
        ArrayList list = activities;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            if (ref != null && ref.get() != null) {
                // Exact class-name match, so a subclass of MainActivity does not count, and a
                // finishing instance is ignored.
                if (!TextUtils.isEmpty(((Activity) ref.get()).getClass().getName()) && ((Activity) ref.get()).getClass().getName().equals(MainActivity.class.getName()) && !((Activity) ref.get()).isFinishing())
                    return true;
            }
        }
        return false;
    }
}
