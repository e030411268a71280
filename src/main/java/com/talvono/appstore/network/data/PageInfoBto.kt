/*
 * Holds one page entry from JSON, with its name, type, location, icons and sub-menus, and carries
 * it through Parcels.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The only constructor takes a Parcel, and each property initializer reads from it in declaration
 * order, so moving a property changes the read order and must be matched in writeToParcel.
 */
class  PageInfoBto (parcel: Parcel) : Parcelable {
    @Expose
    @SerializedName("pageId")
    var pageId: Int=parcel.readInt()

    @Expose
    @SerializedName("pageName")
    var pageName: String?=parcel.readString()

    @Expose
    @SerializedName("petName")
    var petName: String?=parcel.readString()

    @Expose
    @SerializedName("pageType")
    var pageType: Int=parcel.readInt()

    @Expose
    @SerializedName("locationId")
    var locationId: Int=parcel.readInt()

    @Expose
    @SerializedName("iconUrl")
    var iconUrl: String?=parcel.readString()

    @Expose
    @SerializedName("siconUrl")
    var siconUrl: String?=parcel.readString()

    /**
     * Null if a null list was written, since createTypedArrayList returns null for the marker that
     * writeTypedList leaves.
     */
    @Expose
    @SerializedName("subMenu")
    var subMenu: List<SubMenuDTO>?= parcel.createTypedArrayList(SubMenuDTO.CREATOR)
    /**
     * Writes in property declaration order to match the initializers above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageId)
        parcel.writeString(pageName)
        parcel.writeString(petName)
        parcel.writeInt(pageType)
        parcel.writeInt(locationId)
        parcel.writeString(iconUrl)
        parcel.writeString(siconUrl)
        parcel.writeTypedList(subMenu)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageInfoBto> {
        override fun createFromParcel(parcel: Parcel): PageInfoBto {
            return PageInfoBto(parcel)
        }

        override fun newArray(size: Int): Array<PageInfoBto?> {
            return arrayOfNulls(size)
        }
    }


}
