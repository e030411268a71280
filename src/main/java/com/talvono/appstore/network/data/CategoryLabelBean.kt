/*
 * Carries one category label as an id, a name and an image URL. It can be passed between Android
 * components as a Parcelable, written and read in the order id, name, URL.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable

data class CategoryLabelBean(
    var labelId: Int? = -1,
    var labelName: String? = null,
    var imageUrl: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(labelId)
        parcel.writeString(labelName)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryLabelBean> {
        override fun createFromParcel(parcel: Parcel): CategoryLabelBean {
            return CategoryLabelBean(parcel)
        }

        override fun newArray(size: Int): Array<CategoryLabelBean?> {
            return arrayOfNulls(size)
        }
    }
}
