package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of the associative-word answer: a suggested keyword, and the app it names when the
 * keyword is an app (appInfoBto is null for a plain word).
 */
data class KeyWordInfoBto(
    @Expose @SerializedName("key") var key: String? = null,
    @Expose @SerializedName("appInfoBto") var appInfoBto: AppInfoBto? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(AppInfoBto::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeParcelable(appInfoBto, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeyWordInfoBto> {
        override fun createFromParcel(parcel: Parcel): KeyWordInfoBto {
            return KeyWordInfoBto(parcel)
        }

        override fun newArray(size: Int): Array<KeyWordInfoBto?> {
            return arrayOfNulls(size)
        }
    }
}
