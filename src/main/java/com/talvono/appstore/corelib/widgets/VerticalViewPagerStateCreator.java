/*
 * Rebuilds a VerticalViewPager.SavedState from a Parcel by reading the position and then the
 * adapter's Parcelable state, and builds typed arrays of that state.
 */
package com.talvono.appstore.corelib.widgets;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

public final class VerticalViewPagerStateCreator implements ParcelableCompatCreatorCallbacks {

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        VerticalViewPager.SavedState savedState = new VerticalViewPager.SavedState(in);
        // Falls back to SavedState's own class loader when the caller passes none, and keeps the
        // chosen loader in the result.
        if (loader == null) loader = VerticalViewPager.SavedState.class.getClassLoader();
        savedState.position = in.readInt();
        savedState.adapterState = in.readParcelable(loader);
        savedState.loader = loader;
        return savedState;
    }

    @Override
    public final Object[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
