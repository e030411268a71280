/*
 * Holds a list of apps with a start offset, writes both to a Parcel in a fixed order, and can
 * re-wrap the same data as a GetCMSAssemblyAppResp for code that expects that response shape.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.AssemblyInfoBto

data class GetAppListLabelResp(
    val appList : ArrayList<AppInfoBto>? = null,
    val start : Int? = 0,
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, list first and then start, and readValue lets
     * a null start stay null instead of becoming 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AppInfoBto.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * Builds a new GetCMSAssemblyAppResp, copies start, and puts appList into a new
     * AssemblyInfoBto whose other constructor parameters keep their default values.
     */
    fun getCMSAssemblyAppResp () : GetCMSAssemblyAppResp {
        return GetCMSAssemblyAppResp().apply {
            this.start = this@GetAppListLabelResp.start
            assInfo = AssemblyInfoBto(appList = this@GetAppListLabelResp.appList)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(appList)
        parcel.writeValue(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAppListLabelResp> {
        override fun createFromParcel(parcel: Parcel): GetAppListLabelResp {
            return GetAppListLabelResp(parcel)
        }

        override fun newArray(size: Int): Array<GetAppListLabelResp?> {
            return arrayOfNulls(size)
        }
    }
}
