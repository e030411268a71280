/*
 * Holds one content section: an id, two names, a type and a style, one app, a list of apps, an
 * image URL, a list of images and a description. Gson fills it from JSON, and it is passed between
 * components as a Parcelable. appList and imgList arrive as plain constructor parameters and are
 * stored in annotated properties, so Gson reads and writes them under their JSON keys.
 * writeToParcel and the Parcel constructor follow one fixed order of ten values.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssemblyInfoBto(
    @Expose @SerializedName("assId") var assId: Int = 0,
    @Expose @SerializedName("assName") var assName: String? = "",
    @Expose @SerializedName("petName") var petName: String? = "",
    @Expose @SerializedName("type") var type: Int = 0,
    @Expose @SerializedName("appInfo") var appInfo: AppInfoBto? = null,
    appList: ArrayList<AppInfoBto>? = null,
    @Expose @SerializedName("style") var style: Int = 0,
    @Expose @SerializedName("imgUrl") var imgUrl: String? = null,
    imgList: ArrayList<ImageAssInfoBto>? = null,
    @Expose @SerializedName("desc") var desc: String? = ""
) : Parcelable {

    @Expose
    @SerializedName("appList")
    var appList: List<AppInfoBto>? = appList

    @Expose
    @SerializedName("imgList")
    var imgList: MutableList<ImageAssInfoBto>? = imgList

    @Expose
    @SerializedName("showClient")
    var showClient: Int? = -1

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(AppInfoBto::class.java.classLoader),
        parcel.createTypedArrayList(AppInfoBto.CREATOR),
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(ImageAssInfoBto.CREATOR),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(assId)
        parcel.writeString(assName)
        parcel.writeString(petName)
        parcel.writeInt(type)
        parcel.writeParcelable(appInfo, flags)
        parcel.writeTypedList(appList)
        parcel.writeInt(style)
        parcel.writeString(imgUrl)
        parcel.writeTypedList(imgList)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssemblyInfoBto> {
        override fun createFromParcel(parcel: Parcel): AssemblyInfoBto {
            return AssemblyInfoBto(parcel)
        }

        override fun newArray(size: Int): Array<AssemblyInfoBto?> {
            return arrayOfNulls(size)
        }
    }
}
