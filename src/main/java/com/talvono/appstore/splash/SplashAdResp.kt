package com.talvono.appstore.splash

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AppInfoBto

data class SplashAdResp(
    private val date: String?,
    val interval: Long,
    val count: Int,
    val isMindInstalled: Int,
    val isShow: Boolean,
    val appList: MutableList<AppInfoBto>?
) : Parcelable {

    /** Read by SplashObserver: the ad is to be shown. */
    val isSuccess: Boolean get() = isShow

    /** Read by SplashObserver: how many times a day the ad may be shown (-1: no limit). */
    val showMaxCount: Int get() = count

    /** Read by SplashObserver: 1 drops the apps that are installed already. */
    val filterInstalled: Int get() = isMindInstalled

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(AppInfoBto.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeLong(interval)
        parcel.writeInt(count)
        parcel.writeInt(isMindInstalled)
        // The Boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        parcel.writeByte(if (isShow) 1 else 0)
        // A null appList is written as a marker and read back as null, not as an empty list.
        parcel.writeTypedList(appList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SplashAdResp> {
        override fun createFromParcel(parcel: Parcel): SplashAdResp {
            return SplashAdResp(parcel)
        }

        override fun newArray(size: Int): Array<SplashAdResp?> {
            return arrayOfNulls(size)
        }
    }
}
