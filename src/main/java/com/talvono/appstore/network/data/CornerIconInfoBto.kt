/*
 * Describes a corner icon by a type number and an image URL. Both fields have Gson keys, and the
 * Parcel methods write the int before the string.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CornerIconInfoBto : Parcelable {
    @Expose
    @SerializedName("type")
    var type: Int = 0

    @Expose
    @SerializedName("cornerUrl")
    var cornerUrl: String? = null

    /**
     * This is the only declared constructor, so code that builds an instance needs a Parcel. Its
     * read order must match writeToParcel.
     */
    constructor(parcel: Parcel) {
        type = parcel.readInt()
        cornerUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(cornerUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CornerIconInfoBto> {
        override fun createFromParcel(parcel: Parcel): CornerIconInfoBto {
            return CornerIconInfoBto(parcel)
        }

        override fun newArray(size: Int): Array<CornerIconInfoBto?> {
            return arrayOfNulls(size)
        }
    }
}
