package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Top banner of the app detail page (JSON "bannerInfo"): an image, optionally a video over it.
 */
data class AppDetailTopBannerInfo(
    @Expose @SerializedName("img") val imageUrl: String? = null, // 可能为null
    @Expose @SerializedName("style") val style: Int = 0,
    @Expose @SerializedName("video") val videoUrl: String? = null, // 可能为null
): Parcelable {
    /**
     * Reads imageUrl, style and videoUrl in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(style)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppDetailTopBannerInfo> {
        override fun createFromParcel(parcel: Parcel): AppDetailTopBannerInfo {
            return AppDetailTopBannerInfo(parcel)
        }
        override fun newArray(size: Int): Array<AppDetailTopBannerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
