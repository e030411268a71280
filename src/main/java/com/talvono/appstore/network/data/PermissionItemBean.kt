/*
 * Holds one permission entry, a title plus its explanation, as a Parcelable. Instances can only be
 * built from a Parcel, and the fields are read and written in the same order: title, then explain.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable

/**
 * With no no-argument constructor, every instance is created by unparcelling, through CREATOR or
 * directly.
 */
class PermissionItemBean(`in`: Parcel) : Parcelable {
    var title: String? = null
    var explain: String? = null

    init {
        title = `in`.readString()
        explain = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(explain)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionItemBean> {
        override fun createFromParcel(parcel: Parcel): PermissionItemBean {
            return PermissionItemBean(parcel)
        }

        override fun newArray(size: Int): Array<PermissionItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
