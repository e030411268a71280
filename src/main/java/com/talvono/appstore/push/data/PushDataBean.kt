package com.talvono.appstore.push.data

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.push.api.IPushData

/**
 * A push payload read once from its source (see [build]), so it can travel as an Intent extra
 * ("pushData", "_transValue").
 */
class PushDataBean(
    private val actionType: Int,
    private val appAutoInstall: Boolean,
    val trackData: String?,
    private val pageId: Int,
    private val pageTitle: String?,
    private val pageUrl: String?
) : IPushData, Parcelable {

    /**
     * A push that asks for the app to be downloaded and installed without opening a screen.
     */
    val isAutoDownloadPush: Boolean
        get() = appAutoInstall

    override fun getActionType(): Int = actionType

    override fun getAppAutoInstall(): Boolean = appAutoInstall

    override fun getAppTrackData(): String? = trackData

    override fun getPageId(): Int = pageId

    override fun getPageTitle(): String? = pageTitle

    override fun getPageUrl(): String? = pageUrl

    /**
     * Order must match what CREATOR reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionType)
        parcel.writeInt(if (appAutoInstall) 1 else 0)
        parcel.writeString(trackData)
        parcel.writeInt(pageId)
        parcel.writeString(pageTitle)
        parcel.writeString(pageUrl)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "PushDataBean(actionType=$actionType, appAutoInstall=$appAutoInstall, trackData=$trackData, " +
                "pageId=$pageId, pageTitle=$pageTitle, pageUrl=$pageUrl)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushDataBean> {
            override fun createFromParcel(source: Parcel): PushDataBean = PushDataBean(
                source.readInt(),
                source.readInt() != 0,
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<PushDataBean?> = arrayOfNulls(size)
        }

        /**
         * Reads every field of data once; a payload that cannot be read gives null.
         */
        @JvmStatic
        fun build(data: IPushData): PushDataBean? = try {
            PushDataBean(
                data.actionType,
                data.appAutoInstall,
                data.appTrackData,
                data.pageId,
                data.pageTitle,
                data.pageUrl
            )
        } catch (e: Exception) {
            null
        }
    }
}
