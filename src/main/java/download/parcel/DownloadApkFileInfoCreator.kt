/*
 * Parcelable creator that rebuilds DownloadApkFileInfo by passing the Parcel to its constructor,
 * while newArray returns an array of nulls for the caller to fill.
 */
package download.parcel

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.downloader.model.DownloadApkFileInfo

class DownloadApkFileInfoCreator : Parcelable.Creator<DownloadApkFileInfo> {
    override fun createFromParcel(parcel: Parcel): DownloadApkFileInfo {
        return DownloadApkFileInfo(parcel)
    }

    override fun newArray(size: Int): Array<DownloadApkFileInfo?> {
        return arrayOfNulls(size)
    }
}
