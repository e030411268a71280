/*
 * Parcelable creator that rebuilds a DownloadInfoBean through its Parcel constructor and allocates
 * null-filled arrays of the requested size.
 */
package app.download4

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.download.service.DownloadInfoBean

class DownloadInfoBeanCreator : Parcelable.Creator<DownloadInfoBean> {
    override fun createFromParcel(parcel: Parcel): DownloadInfoBean {
        return DownloadInfoBean(parcel)
    }

    override fun newArray(size: Int): Array<DownloadInfoBean?> {
        return arrayOfNulls(size)
    }
}
