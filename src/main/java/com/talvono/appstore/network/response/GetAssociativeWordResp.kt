/*
 * Carries a keyword-suggestion response of two KeyWordInfoBto lists, a module name and an
 * AppInfoBto list, and lets it travel through an Android Parcel. writeToParcel writes the four
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must change together.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.KeyWordInfoBto

data class GetAssociativeWordResp(
    var assWords: MutableList<KeyWordInfoBto>? = null,
    var keywordApps: List<KeyWordInfoBto>? = null,
    var clientModuleName: String? = null,
    var appList: List<AppInfoBto>? = null
) : Parcelable {
    /**
     * A list written as null comes back as null from createTypedArrayList, so a missing list stays
     * missing after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(KeyWordInfoBto.CREATOR),
        parcel.createTypedArrayList(KeyWordInfoBto.CREATOR),
        parcel.readString(),
        parcel.createTypedArrayList(AppInfoBto.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(assWords)
        parcel.writeTypedList(keywordApps)
        parcel.writeString(clientModuleName)
        parcel.writeTypedList(appList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAssociativeWordResp> {
        override fun createFromParcel(parcel: Parcel): GetAssociativeWordResp {
            return GetAssociativeWordResp(parcel)
        }

        override fun newArray(size: Int): Array<GetAssociativeWordResp?> {
            return arrayOfNulls(size)
        }
    }
}
