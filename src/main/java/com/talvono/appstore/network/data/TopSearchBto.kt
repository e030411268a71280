/*
 * Pairs a trending search term with its optional app details, an AppInfoBto, and parcels both.
 * searchName is written first, then the nested parcelable, and the init block reads them back in
 * that order.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopSearchBto(parcel: Parcel) : Parcelable {
    @SerializedName("searchName")
    @Expose
    var searchName: String? = null

    @SerializedName("appInfoBto")
    @Expose
    var appInfoBto: AppInfoBto? = null

    init {
        searchName = parcel.readString()
        // The class loader of AppInfoBto lets the nested object be rebuilt. If null was written,
        // the read returns null.
        appInfoBto = parcel.readParcelable(AppInfoBto::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchName)
        // The incoming flags are passed on unchanged to the nested AppInfoBto.
        parcel.writeParcelable(appInfoBto, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopSearchBto> {
        override fun createFromParcel(parcel: Parcel): TopSearchBto {
            return TopSearchBto(parcel)
        }

        override fun newArray(size: Int): Array<TopSearchBto?> {
            return arrayOfNulls(size)
        }
    }
}
