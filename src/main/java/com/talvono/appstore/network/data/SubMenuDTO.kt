/*
 * Describes a menu page, with its id, names, type, location and install flag, plus its child tabs.
 * Gson fills it from JSON using the @SerializedName keys, and it is passed between components as a
 * Parcelable. The parcel holds the six scalar fields first and then the TabMenuDTO list, so the
 * init block and writeToParcel must keep the same order.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubMenuDTO (parcel: Parcel) : Parcelable {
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

    /**
     * Nested tabs, each unparcelled through TabMenuDTO's own CREATOR.
     */
    @SerializedName("tabMenu")
    @Expose
    var tabMenu: ArrayList<TabMenuDTO>? = null

    /**
     * The reads must match writeToParcel one for one. Swapping two of the int reads, such as
     * pageType and locationId, would fail silently and swap their values.
     */
    init {
        pageId = parcel.readInt()
        pageName = parcel.readString()
        petName = parcel.readString()
        pageType = parcel.readInt()
        locationId = parcel.readInt()
        isInstall = parcel.readInt()
        // TabMenuDTO here means its companion object, which is named CREATOR and implements
        // Parcelable.Creator. A null list comes back as null.
        tabMenu = parcel.createTypedArrayList(TabMenuDTO)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageId)
        parcel.writeString(pageName)
        parcel.writeString(petName)
        parcel.writeInt(pageType)
        parcel.writeInt(locationId)
        parcel.writeInt(isInstall)
        parcel.writeTypedList(tabMenu)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubMenuDTO> {
        override fun createFromParcel(parcel: Parcel): SubMenuDTO {
            return SubMenuDTO(parcel)
        }

        override fun newArray(size: Int): Array<SubMenuDTO?> {
            return arrayOfNulls(size)
        }
    }
}
