/*
 * Holds one OBB expansion file's checksum, name, path and size, filled by Gson or copied across a
 * Parcel.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ObbInfoBto() : Parcelable {
    @Expose
    @SerializedName("md5sum")
    var md5sum: String = ""
    @Expose
    @SerializedName("filename")
    var filename: String = ""
    @Expose
    @SerializedName("path")
    var path: String = ""
    @Expose
    @SerializedName("filesize")
    var filesize: Long = 0

    constructor(parcel: Parcel) : this() {
        // The !! calls throw if a null string was written; writeToParcel writes only these
        // non-null properties, so its own output reads back without error. On both sides filesize
        // sits between filename and path, unlike the declaration order.
        md5sum = parcel.readString()!!
        filename = parcel.readString()!!
        filesize = parcel.readLong()
        path = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(md5sum)
        parcel.writeString(filename)
        parcel.writeLong(filesize)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ObbInfoBto> {
        override fun createFromParcel(parcel: Parcel): ObbInfoBto {
            return ObbInfoBto(parcel)
        }

        override fun newArray(size: Int): Array<ObbInfoBto?> {
            return arrayOfNulls(size)
        }
    }
}
