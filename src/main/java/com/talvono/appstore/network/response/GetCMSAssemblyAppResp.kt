/*
 * Holds a CMS assembly response made of a result code, one AssemblyInfoBto and a start value.
 * writeToParcel writes them in the order result, assInfo, start, and the Parcel constructor reads
 * them back in that order.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AssemblyInfoBto

data class GetCMSAssemblyAppResp(
    var result: Int? = 0,
    var assInfo: AssemblyInfoBto? = null,
    var start: Int? = 0
) : Parcelable {
    /**
     * Pairing readValue with writeValue keeps a null Int as null instead of turning it into 0,
     * which readInt could not do.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(AssemblyInfoBto::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(result)
        parcel.writeParcelable(assInfo, flags)
        parcel.writeValue(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetCMSAssemblyAppResp> {
        override fun createFromParcel(parcel: Parcel): GetCMSAssemblyAppResp {
            return GetCMSAssemblyAppResp(parcel)
        }

        override fun newArray(size: Int): Array<GetCMSAssemblyAppResp?> {
            return arrayOfNulls(size)
        }
    }
}
