/*
 * Holds one screenshot or video entry of an app's detail page, which Gson reads from JSON and a
 * Parcel carries inside AppDetailInfoBto's list. The parcel constructor reads the three fields in
 * exactly the order writeToParcel writes them.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppDetailShotInfo(
    @Expose @SerializedName("img") val imageUrl: String? = null, // 可能为null
    @Expose @SerializedName("style") val orientation: Int = 0,
    @Expose @SerializedName("video") val videoUrl: String? = null, // 可能为null
): Parcelable {
    /**
     * readString returns null when null was written, so a missing image or video URL stays null
     * after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(orientation)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppDetailShotInfo> {
        override fun createFromParcel(parcel: Parcel): AppDetailShotInfo {
            return AppDetailShotInfo(parcel)
        }
        override fun newArray(size: Int): Array<AppDetailShotInfo?> {
            return arrayOfNulls(size)
        }
    }
}
