/*
 * Describes one tab under a SubMenuDTO page. It is filled by Gson from the annotated keys and
 * parcelled as seven fields in a fixed order, with the same order on the read side and the write
 * side. It also keeps a local selection flag that travels through the parcel.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TabMenuDTO (parcel: Parcel) : Parcelable {
    @SerializedName("pageId")
    @Expose
    var pageId: Int = 0

    @SerializedName("pageName")
    @Expose
    var pageName: String? = null

    @SerializedName("petName")
    @Expose
    var petName: String? = null

    @SerializedName("pageType")
    @Expose
    var pageType: Int = 0

    @SerializedName("locationId")
    @Expose
    var locationId: Int = 0

    @SerializedName("isInstall")
    @Expose
    var isInstall: Int = 0

    var isSelect: Int = 0

    /**
     * The order is pageId, pageName, petName, pageType, locationId, isInstall, isSelect, and it
     * must match writeToParcel exactly.
     */
    init {
        pageId = parcel.readInt()
        pageName = parcel.readString()
        petName = parcel.readString()
        pageType = parcel.readInt()
        locationId = parcel.readInt()
        isInstall = parcel.readInt()
        isSelect = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageId)
        parcel.writeString(pageName)
        parcel.writeString(petName)
        parcel.writeInt(pageType)
        parcel.writeInt(locationId)
        parcel.writeInt(isInstall)
        parcel.writeInt(isSelect)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TabMenuDTO> {
        override fun createFromParcel(parcel: Parcel): TabMenuDTO {
            return TabMenuDTO(parcel)
        }

        override fun newArray(size: Int): Array<TabMenuDTO?> {
            return arrayOfNulls(size)
        }
    }
}
