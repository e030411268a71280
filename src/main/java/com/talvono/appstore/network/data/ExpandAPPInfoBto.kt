/*
 * Groups an app's extra files: a list of dynamic split APK entries and a list of OBB entries. Gson
 * fills both lists from JSON, and the object can be sent as a Parcelable.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExpandAPPInfoBto() : Parcelable {
    @Expose
    @SerializedName("dynamicSplits")
    var dynamicSplits: List<AabInfoBto.ApkInfo>? = null

    @Expose
    @SerializedName("obbList")
    var obbList: MutableList<ObbInfoBto>? = null

    /**
     * Starts from the empty primary constructor, then reads the split list before the OBB list,
     * the same order writeToParcel uses. A list written as null stays null.
     */
    constructor(parcel: Parcel) : this() {
        dynamicSplits = parcel.createTypedArrayList(AabInfoBto.ApkInfo.CREATOR)
        obbList = parcel.createTypedArrayList(ObbInfoBto.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(dynamicSplits)
        parcel.writeTypedList(obbList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpandAPPInfoBto> {
        override fun createFromParcel(parcel: Parcel): ExpandAPPInfoBto {
            return ExpandAPPInfoBto(parcel)
        }

        override fun newArray(size: Int): Array<ExpandAPPInfoBto?> {
            return arrayOfNulls(size)
        }
    }
}
