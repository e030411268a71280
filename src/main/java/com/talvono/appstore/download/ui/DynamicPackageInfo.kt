/*
 * Carries one dynamic package's name, type, checksum, path, size text and split list across a
 * Parcel. The secondary constructor reads fields in exactly the order writeToParcel writes them,
 * so any new field must sit at the same position in both. Splits are read and written through the
 * ApkInfo CREATOR. @JvmField exposes CREATOR as the static field Parcelable lookup needs.
 */
package com.talvono.appstore.download.ui

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.network.data.AabInfoBto
import app.download5.DynamicPackageInfoCreator

data class DynamicPackageInfo(
    val name: String?,
    val type: String?,
    val md5sum: String?,
    val path: String?,
    val filesize: String?,
    val splits: List<AabInfoBto.ApkInfo>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AabInfoBto.ApkInfo.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(md5sum)
        dest.writeString(path)
        dest.writeString(filesize)
        dest.writeTypedList(splits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: DynamicPackageInfoCreator = DynamicPackageInfoCreator()
    }
}
