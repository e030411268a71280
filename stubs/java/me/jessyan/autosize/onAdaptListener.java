// Stand-in of AndroidAutoSize (me.jessyan.autosize), for building and running here: the library
// is not served by any registry this project reaches.
package me.jessyan.autosize;

import android.app.Activity;

/** Told before and after each activity's density is adapted. */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
