/*
 * Holds search results: two app lists, a list of suggestion strings, an assembly record and a
 * recommendation flag, and makes them Parcelable. Gson fills appList from the JSON key appLst. The
 * parcel constructor must read the five fields in the same order writeToParcel writes them.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.AssemblyInfoBto
import com.google.gson.annotations.SerializedName

data class SearchAppResp(
    var isFromRecommend: Boolean? = null,
    @SerializedName("appLst")
    var appList: MutableList<AppInfoBto>? = null,
    var keywordApps: List<AppInfoBto>? = null,
    var associate: List<String>? = null,
    var assInfo: AssemblyInfoBto? = null
) : Parcelable {

    /**
     * The flag is read with readValue, so a null written earlier comes back as null. The as? cast
     * yields null instead of throwing if the stored value is not a Boolean.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(AppInfoBto.CREATOR),
        parcel.createTypedArrayList(AppInfoBto.CREATOR),
        parcel.createStringArrayList(),
        parcel.readParcelable(AssemblyInfoBto::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isFromRecommend)
        parcel.writeTypedList(appList)
        parcel.writeTypedList(keywordApps)
        parcel.writeStringList(associate)
        // Passing flags on lets the nested AssemblyInfoBto write itself under the same write
        // context.
        parcel.writeParcelable(assInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchAppResp> {
        override fun createFromParcel(parcel: Parcel): SearchAppResp {
            return SearchAppResp(parcel)
        }

        override fun newArray(size: Int): Array<SearchAppResp?> {
            return arrayOfNulls(size)
        }
    }
}
