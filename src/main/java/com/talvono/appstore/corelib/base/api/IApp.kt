/*
 * Defines IApp with a nested AppSource enum that can travel in a Parcel. writeToParcel stores only
 * the numeric sourceId, and CREATOR reads that int back, so both sides must agree on the id values
 * rather than on enum ordinals.
 */
package com.talvono.appstore.corelib.base.api

import android.os.Parcel
import android.os.Parcelable
import app.download3.AppSourceMapper

interface IApp {

    /**
     * The sourceId values are not ordinals. No entry uses 1, so ordinal() and sourceId differ from
     * APTOIDE onward.
     */
    enum class AppSource(val sourceId: Int) : Parcelable {
        UNKNOWN(-1),
        OWN(0),
        APTOIDE(2),
        POPULARIZE(3),
        GOOGLEPLAY(4);

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(sourceId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * The mapping lives in AppSourceMapper: an unknown or null id gives UNKNOWN.
             */
            @JvmStatic
            fun fromValue(value: Int?): AppSource = AppSourceMapper.fromValue(value)

            @JvmField
            val CREATOR: Parcelable.Creator<AppSource> =
                object : Parcelable.Creator<AppSource> {
                    override fun createFromParcel(source: Parcel): AppSource? {
                        return when (source.readInt()) {
                            2 -> APTOIDE
                            3 -> POPULARIZE
                            4 -> GOOGLEPLAY
                            // Only ids -1, 0, 2, 3 and 4 are mapped back; any other value read yields
                            // null.
                            -1 -> UNKNOWN
                            0 -> OWN
                            else -> null
                        }
                    }

                    // Returns a null-filled array, matching the nullable result of
                    // createFromParcel.
                    override fun newArray(size: Int): Array<AppSource?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
