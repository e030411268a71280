/*
 * Holds an optional error text for a report event, writes it to a Parcel as one string, and turns
 * it into the Bundle entry that ReportEventBean merges into its own bundle.
 */
package com.talvono.appstore.report.uniform.bean

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.report.parcel.EventExtraBeanCreator
import com.google.gson.annotations.Expose

class EventExtraBean(
    @Expose var errorInfo: String?
) : Parcelable {

    fun toBundle(): Bundle? {
        try {
            errorInfo?.let {
                val b = Bundle()
                // Keeps at most the first 99 characters, so a 150-character text yields 99 and a
                // 40-character one stays whole.
                b.putString("extra_errInfo", it.substring(0, it.length.let { len -> if (len > 99) 99 else len }))
                return b
            }
        } catch (e: Throwable) {

        }
        // Reached when errorInfo is null or building the bundle throws.
        return null
    }

    companion object {
        @JvmField
        val CREATOR = EventExtraBeanCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

}
