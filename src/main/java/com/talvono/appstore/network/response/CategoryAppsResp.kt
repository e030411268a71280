/*
 * Parcelable result holding a start value and a mutable app list. These default to 0 and an empty
 * list when built without arguments.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto

data class CategoryAppsResp(
    var start: Int? = 0,
    var appList: MutableList<AppInfoBto>? = mutableListOf()
) : Parcelable {
    /**
     * readValue keeps a null start null. createTypedArrayList gives a fresh ArrayList, or null if
     * a null list was written, so appList can be null after unparceling despite its default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(AppInfoBto.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(start)
        parcel.writeTypedList(appList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryAppsResp> {
        override fun createFromParcel(parcel: Parcel): CategoryAppsResp {
            return CategoryAppsResp(parcel)
        }

        override fun newArray(size: Int): Array<CategoryAppsResp?> {
            return arrayOfNulls(size)
        }
    }
}
