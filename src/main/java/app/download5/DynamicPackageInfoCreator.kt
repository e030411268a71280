/*
 * Parcelable creator that rebuilds a DynamicPackageInfo through its Parcel constructor and gives
 * null-filled arrays of the requested size.
 */
package app.download5

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.download.ui.DynamicPackageInfo

class DynamicPackageInfoCreator : Parcelable.Creator<DynamicPackageInfo> {
    override fun createFromParcel(source: Parcel): DynamicPackageInfo {
        return DynamicPackageInfo(source)
    }

    override fun newArray(size: Int): Array<DynamicPackageInfo?> {
        return arrayOfNulls(size)
    }
}
