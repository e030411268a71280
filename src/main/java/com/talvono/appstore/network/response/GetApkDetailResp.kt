/*
 * Wraps one optional AppDetailInfoBto so the detail result can travel in a Parcel as a nested
 * Parcelable and be restored through CREATOR.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppDetailInfoBto

data class GetApkDetailResp(
    var detailInfo: AppDetailInfoBto? = null
) : Parcelable {
    /**
     * Passes the class loader of AppDetailInfoBto so readParcelable can resolve that class, and a
     * null detailInfo, written as a null marker, reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(AppDetailInfoBto::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(detailInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetApkDetailResp> {
        override fun createFromParcel(parcel: Parcel): GetApkDetailResp {
            return GetApkDetailResp(parcel)
        }

        override fun newArray(size: Int): Array<GetApkDetailResp?> {
            return arrayOfNulls(size)
        }
    }
}
