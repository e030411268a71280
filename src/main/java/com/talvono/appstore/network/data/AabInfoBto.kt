/*
 * Describes an app bundle's split APKs, parsed by Gson from JSON and passed between Android
 * components as Parcelable. Each ApkInfo carries a download path, md5, type, size, display name
 * and optional nested splits, and derives its local file name from type and md5. In every
 * Parcelable here, the constructor must read fields in exactly the order writeToParcel writes
 * them, or later fields get the wrong bytes.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AabInfoBto : Parcelable {

    @Expose
    @SerializedName("splits")
    var splitApks: List<ApkInfo>? = null

    constructor()

    constructor(`in`: Parcel) {
        // A list written as null comes back null, not as an empty list.
        splitApks = `in`.createTypedArrayList(ApkInfo.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(splitApks)
    }

    override fun describeContents() = 0

    class ApkInfo : Parcelable {

        @Expose
        @SerializedName("path")
        var fileUrl: String = ""

        @Expose
        @SerializedName("md5sum")
        var fileMd5: String = ""

        @Expose
        @SerializedName("type")
        var fileType: String = ""

        @Expose
        @SerializedName("name")
        var name: String? = ""

        @Expose
        @SerializedName("filesize")
        var fileSize: Long = 0

        @Expose
        @SerializedName("splits")
        var splits: List<ApkInfo>? = null

        constructor()

        constructor(`in`: Parcel) {
            // Same order as writeToParcel: url, md5, size, type, name, splits. The non-null
            // strings are never written as null, so the !! holds for parcels made by
            // writeToParcel.
            fileUrl = `in`.readString()!!
            fileMd5 = `in`.readString()!!
            fileSize = `in`.readLong()
            fileType = `in`.readString()!!
            name = `in`.readString()
            splits = `in`.createTypedArrayList<ApkInfo>(CREATOR)
        }

        /**
         * The known types get a config prefix, for example type "ABI" with md5 "abc" gives
         * "config_abi_abc.apk". Any other type is used as-is, so "XYZ" gives "XYZ_abc.apk". Files
         * with the same type and md5 therefore map to the same name.
         */
        val fullFileName: String get() {
            return buildString {
                append(
                    when (fileType) {
                        "ABI" -> "config_abi_$fileMd5"
                        "DENSITY" -> "config_density_$fileMd5"
                        "BASE" -> "config_base_$fileMd5"
                        "LOCALE" -> "config_locale_$fileMd5"
                        else -> "${fileType}_$fileMd5"
                    }
                )
                append(".apk")
            }
        }

        /**
         * Appends ".tmp" to the full name, e.g. "config_base_abc.apk.tmp".
         */
        fun getTempFileName(): String {
            return "${fullFileName}.tmp"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fileUrl)
            dest.writeString(fileMd5)
            dest.writeLong(fileSize)
            dest.writeString(fileType)
            dest.writeString(name)
            dest.writeTypedList(splits)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ApkInfo> {
            override fun createFromParcel(parcel: Parcel): ApkInfo {
                return ApkInfo(parcel)
            }

            override fun newArray(size: Int): Array<ApkInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AabInfoBto> {
        override fun createFromParcel(parcel: Parcel): AabInfoBto {
            return AabInfoBto(parcel)
        }

        override fun newArray(size: Int): Array<AabInfoBto?> {
            return arrayOfNulls(size)
        }
    }
}
