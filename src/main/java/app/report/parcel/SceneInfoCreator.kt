/*
 * Builds a SceneInfo from a Parcel, reading fields in the same order they were written, including
 * a string list and a boolean.
 */
package app.report.parcel

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.report.uniform.bean.SceneInfo
import listutils.ListUtils

class SceneInfoCreator : Parcelable.Creator<SceneInfo> {
    /**
     * A present string list is copied with ListUtils.copyOf while a null one stays null, and the
     * boolean is stored as an int, where any nonzero value reads as true.
     */
    override fun createFromParcel(source: Parcel): SceneInfo = SceneInfo(
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.createStringArrayList()?.let { ListUtils.copyOf(it) },
        source.readInt() != 0,
        source.readLong(),
        source.readLong(),
        source.readString()
    )

    override fun newArray(size: Int): Array<SceneInfo?> = arrayOfNulls(size)
}
