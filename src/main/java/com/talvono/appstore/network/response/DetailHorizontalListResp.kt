/*
 * Carries a nullable list of AppInfoBto entries through a Parcel by writing it as a typed list and
 * rebuilding it through the CREATOR companion.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto

data class DetailHorizontalListResp(
    val appList: List<AppInfoBto>?,
): Parcelable {
    /**
     * Rebuilds each entry with AppInfoBto.CREATOR, and a list written as null by writeTypedList
     * comes back as null rather than as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AppInfoBto.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(appList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailHorizontalListResp> {
        override fun createFromParcel(parcel: Parcel): DetailHorizontalListResp {
            return DetailHorizontalListResp(parcel)
        }

        override fun newArray(size: Int): Array<DetailHorizontalListResp?> {
            return arrayOfNulls(size)
        }
    }
}
