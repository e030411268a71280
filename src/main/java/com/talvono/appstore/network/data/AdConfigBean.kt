/*
 * Ad slot settings that travel between components through a Parcel. The only constructor reads
 * from a Parcel, and the field initializers run first, in declaration order, so the parcel values
 * replace the defaults such as 0 and 12. Most nullable Int fields go through writeValue and
 * readValue with as? Int, so a null survives the round trip.
 */
package com.talvono.appstore.network.data

import android.os.Parcel
import android.os.Parcelable

class AdConfigBean(parcel: Parcel) : Parcelable {

    var adFormatType: Int? = null
    var adFormatName: String? = null
    var adSlot: String? = null
    var adSlotId: String? = null
    var adSwitch: Int? = 0
    var timeInterval: Int? = 12
    var remark: String? = null
    var effectDays: Int? = 0
    var nowTime: String? = null
    var adSlotClick: Int? = 0

    init {
        adFormatType = parcel.readValue(Int::class.java.classLoader) as? Int
        adFormatName = parcel.readString()
        adSlot = parcel.readString()
        adSlotId = parcel.readString()
        adSwitch = parcel.readValue(Int::class.java.classLoader) as? Int
        timeInterval = parcel.readValue(Int::class.java.classLoader) as? Int
        remark = parcel.readString()
        effectDays = parcel.readValue(Int::class.java.classLoader) as? Int
        nowTime = parcel.readString()
        // Unlike the other Int fields, this one uses writeInt and readInt, so a null is written as
        // 0 and comes back as 0, never null.
        adSlotClick = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(adFormatType)
        parcel.writeString(adFormatName)
        parcel.writeString(adSlot)
        parcel.writeString(adSlotId)
        parcel.writeValue(adSwitch)
        parcel.writeValue(timeInterval)
        parcel.writeString(remark)
        parcel.writeValue(effectDays)
        parcel.writeString(nowTime)
        parcel.writeInt(adSlotClick ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdConfigBean> {
        override fun createFromParcel(parcel: Parcel): AdConfigBean {
            return AdConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<AdConfigBean?> {
            return arrayOfNulls(size)
        }
    }

}
