/*
 * Describes an app update check result with a list of apps to update, a list of silent apps, and
 * several fields named for zero flow, including package names, an interval and timestamps. All
 * eight fields go into the Parcel in one fixed order, which the Parcel constructor reads back in
 * the same sequence.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto

data class GetAppsUpdateResp(
    var duration: String? = null,
    var isZeroFlow: Int? = 0,
    var randTimelong: Int? = 0,
    var appLst: List<AppInfoBto>? = null,
    var zeroWhitePkg: List<String>? = null,
    var zeroFlowIntervalTime: Int? = 0,
    var zeroFlowTimestamp: List<Long>? = null,
    var silentAppLst: List<AppInfoBto>? = null
) : Parcelable {
    /**
     * Argument order must match writeToParcel exactly, because a Parcel stores no field names, and
     * swapping two readValue calls would silently assign an Int to the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(AppInfoBto.CREATOR),
        parcel.createStringArrayList(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        mutableListOf<Long>().apply { parcel.readList(this, Long::class.java.classLoader) },
        parcel.createTypedArrayList(AppInfoBto.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        parcel.writeValue(isZeroFlow)
        parcel.writeValue(randTimelong)
        parcel.writeTypedList(appLst)
        parcel.writeStringList(zeroWhitePkg)
        parcel.writeValue(zeroFlowIntervalTime)
        // writeList tags each Long with its type, and because the constructor reads into a new
        // mutable list, a null zeroFlowTimestamp comes back as an empty list rather than null.
        parcel.writeList(zeroFlowTimestamp)
        parcel.writeTypedList(silentAppLst)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAppsUpdateResp> {
        override fun createFromParcel(parcel: Parcel): GetAppsUpdateResp {
            return GetAppsUpdateResp(parcel)
        }

        override fun newArray(size: Int): Array<GetAppsUpdateResp?> {
            return arrayOfNulls(size)
        }
    }
}
