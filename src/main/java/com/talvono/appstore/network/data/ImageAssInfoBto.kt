/*
 * Holds one image entry from a JSON response, mapped by Gson through the @SerializedName keys, and
 * carries it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * handle the same fields in the same order; blockId and hasShown are outside that sequence, so
 * they return at their defaults after a round trip.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import app.ui.banner.BannerTitleProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageAssInfoBto() : BannerTitleProvider(), Parcelable, CommonAssemblyItemBean {
    @Expose
    @SerializedName("imageId")
    var imageId: Int = 0
    @Expose
    @SerializedName("imageName")
    var imageName: String? = null
    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @Expose
    @SerializedName("linkType")
    var linkType: Int = 0
    @Expose
    @SerializedName("link")
    var link: String? = null
    @Expose
    @SerializedName("videoUrl")
    var videoUrl: String? = null
    @Expose
    @SerializedName("description")
    var description: String? = null
    @Expose
    @SerializedName("adAppInfo")
    var adAppInfo: AppInfoBto? = null
    @SerializedName("adAppList")
    var adAppList: MutableList<AppInfoBto>? = ArrayList()
    @SerializedName("blockId")
    var blockId: String = ""

    @Transient
    var hasShown: Boolean = false


    override fun getXBannerUrl(): Any? = null

    constructor(parcel: Parcel) : this() {
        imageId = parcel.readInt()
        imageName = parcel.readString()
        imageUrl = parcel.readString()
        linkType = parcel.readInt()
        link = parcel.readString()
        videoUrl = parcel.readString()
        description = parcel.readString()
        adAppInfo = parcel.readParcelable(AppInfoBto::class.java.classLoader)
        // createTypedArrayList returns null when a null list was written, so adAppList can end up
        // null despite its ArrayList default.
        adAppList = parcel.createTypedArrayList(AppInfoBto.CREATOR)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageId)
        parcel.writeString(imageName)
        parcel.writeString(imageUrl)
        parcel.writeInt(linkType)
        parcel.writeString(link)
        parcel.writeString(videoUrl)
        parcel.writeString(description)
        parcel.writeParcelable(adAppInfo, flags)
        parcel.writeTypedList(adAppList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageAssInfoBto> {
        override fun createFromParcel(parcel: Parcel): ImageAssInfoBto {
            return ImageAssInfoBto(parcel)
        }

        override fun newArray(size: Int): Array<ImageAssInfoBto?> {
            return arrayOfNulls(size)
        }
    }
}
