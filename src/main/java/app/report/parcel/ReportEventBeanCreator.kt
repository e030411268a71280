/*
 * Builds a ReportEventBean from a Parcel, reading fields in a fixed order that must match the
 * order they were written in.
 */
package app.report.parcel

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.report.uniform.bean.EventExtraBean
import com.talvono.appstore.report.uniform.bean.ReportEventBean

class ReportEventBeanCreator : Parcelable.Creator<ReportEventBean> {
    /**
     * readValue keeps an absent Int as null, and the safe cast also gives null when the value is
     * not an Int; the nested EventExtraBean is read with its own class loader.
     */
    override fun createFromParcel(source: Parcel): ReportEventBean = ReportEventBean(
        source.readString(),
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as? Int,
        source.readString(),
        source.readParcelable<EventExtraBean>(EventExtraBean::class.java.classLoader),
        source.readString()
    )

    override fun newArray(size: Int): Array<ReportEventBean?> = arrayOfNulls(size)
}
