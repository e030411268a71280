/*
 * Holds one permission group, made of a group label, a url and a list of PermissionItemBean
 * entries, and moves it between Android components as a Parcelable. The parcel layout is group,
 * url, then the typed item list, and the read and write methods must keep that same order.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable

class PermissionGroupBean : Parcelable {
    var url: String? = null
    var group: String? = null
    var detail: ArrayList<PermissionItemBean>? = null

    constructor()

    /**
     * The parcel is read in write order (group before url), not in field declaration order, so
     * both methods have to change together.
     */
    constructor(`in`: Parcel) : this() {
        group = `in`.readString()
        url = `in`.readString()
        // A null detail list written by writeTypedList comes back as null here, not as an empty
        // list.
        detail = `in`.createTypedArrayList(PermissionItemBean.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(group)
        dest.writeString(url)
        dest.writeTypedList(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionGroupBean> {
        override fun createFromParcel(parcel: Parcel): PermissionGroupBean {
            return PermissionGroupBean(parcel)
        }

        override fun newArray(size: Int): Array<PermissionGroupBean?> {
            return arrayOfNulls(size)
        }
    }
}
