/*
 * Describes a market frame response made of a market id, a page list, a hot-search list, a log
 * switch and a hot-search name, and supports Parcel transfer as long as writeToParcel and the
 * Parcel constructor keep the same field order. isHasTabIcon lets callers ask whether a given page
 * has both of its icon URLs set.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.talvono.appstore.network.data.HotSearchInfoBto
import com.talvono.appstore.network.data.PageInfoBto

data class GetCMSMarketFrameResp(
    var marketId: String? = null,
    var pageList: List<PageInfoBto>? = ArrayList(),
    var hotSearchList: List<HotSearchInfoBto>? = ArrayList(),
    var logSwitch: Int? = 0,
    var hotSearchName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(PageInfoBto.CREATOR),
        parcel.createTypedArrayList(HotSearchInfoBto.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    /**
     * Returns false for a null or empty list or an index outside 0 until size. With two pages,
     * index 2 or -1 gives false instead of throwing.
     */
    fun isHasTabIcon(index: Int): Boolean {
        if (pageList.isNullOrEmpty() || index < 0 || index >= pageList!!.size) {
            return false
        }
        val item = pageList!![index]
        // Both URLs must be non-empty, so a page with iconUrl set but an empty siconUrl gives
        // false.
        return !TextUtils.isEmpty(item.iconUrl) and !TextUtils.isEmpty(item.siconUrl)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marketId)
        parcel.writeTypedList(pageList)
        parcel.writeTypedList(hotSearchList)
        parcel.writeValue(logSwitch)
        parcel.writeString(hotSearchName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetCMSMarketFrameResp> {
        override fun createFromParcel(parcel: Parcel): GetCMSMarketFrameResp {
            return GetCMSMarketFrameResp(parcel)
        }

        override fun newArray(size: Int): Array<GetCMSMarketFrameResp?> {
            return arrayOfNulls(size)
        }
    }
}
