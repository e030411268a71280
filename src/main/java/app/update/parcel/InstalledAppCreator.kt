/*
 * Parcelable creator for InstalledApp: each parcel goes to the InstalledApp Parcel constructor,
 * and newArray returns nulls of the given size.
 */
package app.update.parcel

import android.os.Parcel
import android.os.Parcelable
import com.obtezo.gamecenter.module.appupdate.data.InstalledApp

class InstalledAppCreator : Parcelable.Creator<InstalledApp> {
    override fun createFromParcel(parcel: Parcel): InstalledApp {
        return InstalledApp(parcel)
    }

    override fun newArray(size: Int): Array<InstalledApp?> {
        return arrayOfNulls(size)
    }
}
