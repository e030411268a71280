/*
 * Holds a user's token, account and profile fields, plus two topic lists, and makes them
 * Parcelable so they can be passed between components. A Parcel stores values without field names,
 * so the parcel constructor must read fields in exactly the order writeToParcel writes them.
 * CREATOR links the two for the platform.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class GetUserInfoResp(
    var accessToken: String? = null,
    var account: String? = null,
    var avatar: String? = null,
    var nationalCode: String? = null,
    var nickname: String? = null,
    var openId: String? = null,
    var subscribeTopicList: List<String>? = null,
    var wishTopicList: List<String>? = null
) : Parcelable {

    /**
     * Reads six strings and then two string lists. Changing the order on only one side shifts
     * every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(account)
        parcel.writeString(avatar)
        parcel.writeString(nationalCode)
        parcel.writeString(nickname)
        parcel.writeString(openId)
        parcel.writeStringList(subscribeTopicList)
        parcel.writeStringList(wishTopicList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetUserInfoResp> {
        override fun createFromParcel(parcel: Parcel): GetUserInfoResp {
            return GetUserInfoResp(parcel)
        }

        override fun newArray(size: Int): Array<GetUserInfoResp?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns nickname if it is non-empty, otherwise account, otherwise an empty string. For
     * example, nickname "" and account "a1" yield "a1". It never returns null, because
     * TextUtils.isEmpty treats null as empty.
     */
    fun getNicknameText(): String? {
        return if (!TextUtils.isEmpty(nickname)) {
            nickname
        } else if (!TextUtils.isEmpty(account)) {
            account
        } else {
            ""
        }
    }
}
