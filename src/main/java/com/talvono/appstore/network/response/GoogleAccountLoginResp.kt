/*
 * Holds two tokens, an open id, a nickname and an avatar, and writes them to a Parcel and reads
 * them back as five strings in one fixed order.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable

data class GoogleAccountLoginResp(
    var accessToken: String? = null,
    var serviceToken: String? = null,
    var openId: String? = null,
    var nickname: String? = null,
    var avatar: String? = null
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: accessToken, serviceToken, openId, nickname, then
     * avatar.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(serviceToken)
        parcel.writeString(openId)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleAccountLoginResp> {
        override fun createFromParcel(parcel: Parcel): GoogleAccountLoginResp {
            return GoogleAccountLoginResp(parcel)
        }

        override fun newArray(size: Int): Array<GoogleAccountLoginResp?> {
            return arrayOfNulls(size)
        }
    }

}
