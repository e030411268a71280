/*
 * Represents one wish-list entry: the app, its package name, wish id, count, creation time,
 * install and status values, and a local selection flag. It is parcelled in a fixed order that
 * differs from the order of the field declarations.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable

class WishBean(parcel: Parcel) : Parcelable {
    var appInfo: AppInfoBto? = null
    var wishApkName: String? = null
    var wishId: Int? = null
    var wishAppStatus: Int = 0
    var createdTm: Long? = null // 创建时间
    var isInstall: Boolean? = null
    var num: Int? = null // 心愿数量
    var isSelect: Boolean = false

    init {
        // readValue is paired with writeValue, which stores a type tag. That lets the nullable
        // Int, Long and Boolean fields come back as null when they were written as null.
        wishId = parcel.readValue(Int::class.java.classLoader) as? Int
        num = parcel.readValue(Int::class.java.classLoader) as? Int
        wishApkName = parcel.readString()
        createdTm = parcel.readValue(Long::class.java.classLoader) as? Long
        isInstall = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // A null appInfo was written with a null marker, so it reads back as null.
        appInfo = parcel.readParcelable(AppInfoBto.CREATOR.javaClass.classLoader)
        // isSelect is stored as one byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        isSelect = parcel.readByte() != 0.toByte()
        // The order is wishId, num, wishApkName, createdTm, isInstall, appInfo, isSelect,
        // wishAppStatus, matching writeToParcel.
        wishAppStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(wishId)
        parcel.writeValue(num)
        parcel.writeString(wishApkName)
        parcel.writeValue(createdTm)
        parcel.writeValue(isInstall)
        parcel.writeParcelable(appInfo, flags)
        parcel.writeByte(if (isSelect) 1 else 0)
        parcel.writeInt(wishAppStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WishBean> {
        override fun createFromParcel(parcel: Parcel): WishBean {
            return WishBean(parcel)
        }

        override fun newArray(size: Int): Array<WishBean?> {
            return arrayOfNulls(size)
        }
    }
}
