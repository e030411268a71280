package com.google.firebase.messaging

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel reads newer than the app's minimum SDK.
 */
object l_2 {

    /**
     * Reads a list written with writeParcelableList into [list] and returns it (API 29).
     */
    @JvmStatic
    fun <T : Parcelable> e(parcel: Parcel, list: MutableList<T>, loader: ClassLoader?): MutableList<T> =
        parcel.readParcelableList(list, loader)
}
