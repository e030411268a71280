/*
 * Parcelable content block holding an id, name, description, app and image lists, and a next
 * value. The parcel constructor and writeToParcel handle the six fields in the same order. Both
 * lists use the typed-list calls with their element CREATORs, so a list written as null comes back
 * as null rather than empty.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.ImageAssInfoBto

data class BlockBean(
    val blockId: String?,
    val name: String?,
    val desc: String?,
    val appList: List<AppInfoBto>?,
    val imgList: List<ImageAssInfoBto>?,
    val next: String?
) : Parcelable {
    /**
     * Must read in the same order as writeToParcel. createTypedArrayList returns null for a null
     * list written by writeTypedList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AppInfoBto.CREATOR),
        parcel.createTypedArrayList(ImageAssInfoBto.CREATOR),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blockId)
        parcel.writeString(name)
        parcel.writeString(desc)
        // Element order is preserved through the parcel.
        parcel.writeTypedList(appList)
        parcel.writeTypedList(imgList)
        parcel.writeString(next)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlockBean> {
        override fun createFromParcel(parcel: Parcel): BlockBean {
            return BlockBean(parcel)
        }

        override fun newArray(size: Int): Array<BlockBean?> {
            return arrayOfNulls(size)
        }
    }
}
