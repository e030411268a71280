/*
 * Holds an installed app's package name and version code. Gson reads and writes them under the
 * same field names, and they travel between components as a Parcelable created through CREATOR.
 */
package com.obtezo.gamecenter.module.appupdate.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.update.parcel.InstalledAppCreator

/**
 * App安装信息
 */
class InstalledApp : Parcelable {
    /**
     * app包名
     */
    @SerializedName("packageName")
    @Expose
    private var packageName: String? = null //app包名

    /**
     * app版本号
     */
    @SerializedName("versionCode")
    @Expose
    private var versionCode: Long? = null //app版本号

    constructor()
    /**
     * The write order, string first and then the boxed version code, must match the order the
     * Parcel constructor reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeValue(versionCode)
    }
    constructor(`in`: Parcel) : this() {
        packageName = `in`.readString()
        // writeValue keeps null, so a missing version code reads back as null rather than 0.
        versionCode = `in`.readValue(Long::class.java.classLoader) as? Long
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = InstalledAppCreator()
    }
}
