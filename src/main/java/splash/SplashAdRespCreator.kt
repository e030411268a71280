/*
 * A Parcelable.Creator for SplashAdResp: it rebuilds an instance through the SplashAdResp(Parcel)
 * constructor and returns null-filled arrays from newArray.
 */
package splash

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.splash.SplashAdResp

class SplashAdRespCreator : Parcelable.Creator<SplashAdResp> {

    override fun createFromParcel(parcel: Parcel): SplashAdResp {
        return SplashAdResp(parcel)
    }

    override fun newArray(size: Int): Array<SplashAdResp?> {
        return arrayOfNulls(size)
    }

}
