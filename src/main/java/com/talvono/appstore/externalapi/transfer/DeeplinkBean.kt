/*
 * Carries a deep-link request between components as a Parcelable. It holds an action code from the
 * companion constants, plus the target package, tracking data and calling app's name and package
 * for detail links, and a page id and title for assembly pages. Instances come from the detail
 * constructor, the action-only constructor or a Parcel.
 */
package com.talvono.appstore.externalapi.transfer

import android.os.Parcel
import android.os.Parcelable
import app.download.DownloadModelCreator

class DeeplinkBean : Parcelable {
    val deeplinkAction: Int
    var toPackageName: String? = ""
        private set
    var trackData: String? = ""
        private set
    var fromAppName: String? = ""
        private set
    var fromAppPackage: String? = ""
        private set
    val pageId: String
    val titleName: String

    /**
     * Reads an int and then six strings, in the same order writeToParcel writes them. A null
     * package, page id or title becomes an empty string, while tracking data and the caller fields
     * stay nullable.
     */
    constructor(`in`: Parcel) {
        deeplinkAction = `in`.readInt()
        toPackageName = `in`.readString() ?: ""
        trackData = `in`.readString()
        fromAppName = `in`.readString()
        fromAppPackage = `in`.readString()
        pageId = `in`.readString() ?: ""
        titleName = `in`.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(deeplinkAction)
        dest.writeString(toPackageName)
        dest.writeString(trackData)
        dest.writeString(fromAppName)
        dest.writeString(fromAppPackage)
        dest.writeString(pageId)
        dest.writeString(titleName)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(
        toPackageName: String?,
        trackData: String?,
        fromAppName: String?,
        fromAppPackage: String?
    ) {
        deeplinkAction = ACTION_DETAIL
        this.toPackageName = toPackageName
        this.trackData = trackData
        this.fromAppName = fromAppName
        this.fromAppPackage = fromAppPackage
        pageId = ""
        titleName = ""
    }

    /**
     * Builds a bean for actions with no payload; the four string properties keep their
     * empty-string defaults.
     */
    constructor(deeplinkAction: Int) {
        this.deeplinkAction = deeplinkAction
        pageId = ""
        titleName = ""
    }

    companion object {
        const val ACTION_DETAIL = 0
        const val ACTION_ASSEMBLY = 1
        const val ACTION_UPDATE = 2
        const val ACTION_UNINSTALL = 3
        const val ACTION_INSTALL_MANAGE = 4
        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkBean> = DownloadModelCreator(4)
    }
}
