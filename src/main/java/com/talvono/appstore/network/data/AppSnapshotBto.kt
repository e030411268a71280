/*
 * Describes one installed app as a package name, version code and name, three digest strings and
 * an install source. Gson annotations map the fields from JSON keys, and the class is passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same field order (a string, a long, then five strings), because a Parcel stores no field
 * names.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppSnapshotBto(
    // 包名称
    @Expose
    @SerializedName("pName")
    val packageName: String? = null,

    //版本号vercode
    @Expose
    @SerializedName("ver")
    val versionCode: Long = 0,

    //版本名称
    @Expose
    @SerializedName("versionName")
    val versionName: String? = null,

    //md5值
    @Expose
    @SerializedName("md5")
    val md5: String? = null,

    //sha1值
    @Expose
    @SerializedName("sha1")
    val sha1: String? = null,

    //sha256值
    @Expose
    @SerializedName("sha256")
    val sha256: String? = null,

    // 安装来源
    @Expose
    @SerializedName("installFrom")
    val installFrom: String? = null,
) : Parcelable {
    /**
     * Rebuilds a snapshot from a Parcel. A null string written by writeString comes back as null,
     * so missing digests or an unknown install source survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeLong(versionCode)
        parcel.writeString(versionName)
        parcel.writeString(md5)
        parcel.writeString(sha1)
        parcel.writeString(sha256)
        parcel.writeString(installFrom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppSnapshotBto> {
        override fun createFromParcel(parcel: Parcel): AppSnapshotBto {
            return AppSnapshotBto(parcel)
        }

        override fun newArray(size: Int): Array<AppSnapshotBto?> {
            return arrayOfNulls(size)
        }
    }
}
