/*
 * Describes one reported event and flattens it into a Bundle of string, int and long entries.
 * toBundle parses the JSON texts in scene and appTrack into prefixed keys, merges the extra bean's
 * bundle and adds fixed info entries. Parse failures are swallowed, so the remaining entries are
 * still produced. writeToParcel writes the raw fields, so the JSON texts travel unparsed.
 */
package com.talvono.appstore.report.uniform.bean

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.report.parcel.ReportEventBeanCreator
import app.startup.AppConfig
import com.bumptech.glide.AppSettings
import com.google.gson.annotations.Expose
import org.json.JSONArray
import org.json.JSONObject

class ReportEventBean(
    @Expose var eid: String?,
    @Expose private val et: Long,
    @Expose var appTrack: String?,
    @Expose var scene: String?,
    @Expose var upDown: Int?,
    @Expose var isEffective: String?,
    @Expose var extra: EventExtraBean?,
    @Expose var fid: String?,
) : Parcelable {

    /**
     * Every field starts null except et, which takes the current time in milliseconds at
     * construction.
     */
    constructor() : this(null, System.currentTimeMillis(), null, null, null, null, null, null)

    fun toBundle(): Bundle {
        val b = Bundle()
        b.putString("eid", eid)
        b.putLong("et", et)
        // A null upDown is reported as 0.
        b.putInt("upDown", upDown ?: 0)
        isEffective?.let {
            b.putString("isEffective", it)
        }
        if (AppSettings.isEmpty(scene).not()) {
            val builder = StringBuilder()
            try {
                // Bad JSON or an element that is not an object ends the loop, and any scene_
                // entries already put stay in the bundle.
                JSONArray(scene).apply {
                    val keyPrefix = "scene_"
                    // Each element becomes scene_<i> with five ';'-joined fields; absent fields
                    // are empty and a missing index is -1, so [{"scene":"home","sceneIndex":2}]
                    // gives scene_0 = "home;;2;;".
                    for (i in 0 until length()) {
                        builder.setLength(0)
                        (this[i] as JSONObject).run {
                            builder.append(optString("scene", "")).append(';')
                                .append(optString("sceneId", "")).append(';')
                                .append(optInt("sceneIndex", -1)).append(';')
                                .append(optString("sceneType", "")).append(';')
                                .append(optString("sceneExtra", ""))
                        }
                        b.putString("$keyPrefix$i", builder.toString())
                    }
                }
            } catch (e: Throwable) {

            }
        }
        try {
            if (AppSettings.isEmpty(appTrack).not()) {
                JSONObject(appTrack).apply {
                    optString("appId", null)?.let {
                        b.putString("track_appId", it)
                    }
                    optString("reqId", null)?.let {
                        b.putString("track_reqId", it)
                    }
                    // Numeric track fields are kept only when meaningful: resType from 0 up, and
                    // verCode and apkSize only above 0, so the -1 fallbacks never reach the
                    // bundle.
                    optInt("resType", -1).takeIf { it >= 0 }?.let {
                        b.putInt("track_resType", it)
                    }
                    optString("pkgName", null)?.let {
                        b.putString("track_pkgName", it)
                    }
                    optString("apkName", null)?.let {
                        b.putString("track_apkName", it)
                    }
                    optLong("verCode", -1).takeIf { it > 0 }?.let {
                        b.putLong("track_verCode", it)
                    }
                    optLong("apkSize", -1).takeIf { it > 0 }?.let {
                        b.putLong("track_apkSize", it)
                    }
                }
            }
        } catch (e: Throwable) {

        }
        // Adds extra_errInfo when the extra bean has error text.
        extra?.toBundle()?.let {
            b.putAll(it)
        }
        b.putInt("tinfo_vcode", 1063)
        val authorizeState = AppConfig.authorizeState
        b.putString("tinfo_guid", AppConfig.guid)
        fid?.let { b.putString("fid", it) }
        return b
    }

    companion object {
        @JvmField
        val CREATOR = ReportEventBeanCreator()
    }

    /**
     * A reader must take the values back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eid)
        parcel.writeLong(et)
        parcel.writeString(appTrack)
        parcel.writeString(scene)
        // writeValue keeps a null upDown distinct from 0, unlike toBundle.
        parcel.writeValue(upDown)
        parcel.writeString(isEffective)
        parcel.writeParcelable(extra, flags)
        parcel.writeString(fid)
    }

    override fun describeContents(): Int {
        return 0
    }

}
