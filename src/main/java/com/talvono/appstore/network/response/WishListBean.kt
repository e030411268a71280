/*
 * Wraps a nullable list of WishBean so it can pass through a Parcel. writeTypedList writes the
 * elements, and createTypedArrayList rebuilds them with WishBean.CREATOR in the same order.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.WishBean

class WishListBean(val wishList: List<WishBean>?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(WishBean.CREATOR)
    ) {}

    /**
     * A null list is written as a -1 length, which createTypedArrayList reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(wishList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WishListBean> {

        override fun createFromParcel(parcel: Parcel): WishListBean {
            return WishListBean(parcel)
        }

        override fun newArray(size: Int): Array<WishListBean?> {
            return arrayOfNulls(size)
        }
    }
}
