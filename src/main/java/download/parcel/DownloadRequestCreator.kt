/*
 * Parcelable creator for DownloadRequest: each object is read by the class's Parcel constructor,
 * and new arrays start filled with nulls.
 */
package download.parcel

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.downloader.model.DownloadRequest

class DownloadRequestCreator : Parcelable.Creator<DownloadRequest> {
    override fun createFromParcel(parcel: Parcel): DownloadRequest {
        return DownloadRequest(parcel)
    }

    override fun newArray(size: Int): Array<DownloadRequest?> {
        return arrayOfNulls(size)
    }
}
