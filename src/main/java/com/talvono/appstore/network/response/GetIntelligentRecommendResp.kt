/*
 * Wraps a recommendation response of a module name and an AppInfoBto list for Parcel transfer,
 * writing and reading the two fields in the same order.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto

data class GetIntelligentRecommendResp(
    var clientModuleName: String? = null,
    var appList: List<AppInfoBto>? = ArrayList(),
) : Parcelable {
    /**
     * The ArrayList default does not apply on this path, so a list written as null is read back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(AppInfoBto.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientModuleName)
        parcel.writeTypedList(appList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetIntelligentRecommendResp> {
        override fun createFromParcel(parcel: Parcel): GetIntelligentRecommendResp {
            return GetIntelligentRecommendResp(parcel)
        }

        override fun newArray(size: Int): Array<GetIntelligentRecommendResp?> {
            return arrayOfNulls(size)
        }
    }
}
