/*
 * Parcelable record of an agreement change, carrying the update time, content, agreement and
 * privacy links, language and version. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, so any new field must be added at the same position in both
 * places, or later fields read back shifted. describeContents reports no special contents.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable

class AgreementChangeInfo(parcel: Parcel) : Parcelable {
    //协议更新时间
    var updateTime: String? = parcel.readString()

    //协议内容
    var agreementContent: String? = parcel.readString()

    //协议链接
    var agreementUrl: String? = parcel.readString()

    //隐私协议链接
    var privacyUrl: String? = parcel.readString()

    //语言
    var lang: String? = parcel.readString()

    //协议版本
    var version: Int? = parcel.readValue(Int::class.java.classLoader) as? Int
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(updateTime)
        dest.writeString(agreementContent)
        dest.writeString(agreementUrl)
        dest.writeString(privacyUrl)
        dest.writeString(lang)
        // writeValue records a type tag, so a null version stays null when the initializer reads
        // it back with as? Int.
        dest.writeValue(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgreementChangeInfo> {
        override fun createFromParcel(parcel: Parcel): AgreementChangeInfo {
            return AgreementChangeInfo(parcel)
        }

        override fun newArray(size: Int): Array<AgreementChangeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
