/*
 * Parcelable page of blocks, with a flag telling whether more exist. Each BlockBean is written and
 * rebuilt through its own CREATOR.
 */
package com.talvono.appstore.network.response

import android.os.Parcel
import android.os.Parcelable

data class BlockListResp(
    val blockList: List<BlockBean>?,
    val haveMore: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(BlockBean.CREATOR),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(blockList)
        parcel.writeByte(if (haveMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlockListResp> {
        override fun createFromParcel(parcel: Parcel): BlockListResp {
            return BlockListResp(parcel)
        }

        override fun newArray(size: Int): Array<BlockListResp?> {
            return arrayOfNulls(size)
        }
    }
}
