/*
 * Builds an EventExtraBean from a Parcel by reading a single string, and makes arrays of null
 * entries of the requested size.
 */
package app.report.parcel

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.report.uniform.bean.EventExtraBean

class EventExtraBeanCreator : Parcelable.Creator<EventExtraBean> {
    override fun createFromParcel(source: Parcel): EventExtraBean = EventExtraBean(
        source.readString()
    )

    override fun newArray(size: Int): Array<EventExtraBean?> = arrayOfNulls(size)
}
