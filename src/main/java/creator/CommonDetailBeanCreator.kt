/*
 * Rebuilds a CommonDetailBean from a parcel for Android's Parcelable machinery, reading each field
 * back with the matching Parcel call.
 */
package creator

import android.os.Parcel
import android.os.Parcelable
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.report.uniform.bean.SceneInfo

class CommonDetailBeanCreator : Parcelable.Creator<CommonDetailBean> {
    /**
     * Reads in the order CommonDetailBean.writeToParcel writes: assId, trackData, packageName,
     * then sceneInfoList.
     */
    override fun createFromParcel(source: Parcel): CommonDetailBean = CommonDetailBean(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(SceneInfo.CREATOR)
    )

    /**
     * Gives an array of size nulls for the framework to fill.
     */
    override fun newArray(size: Int): Array<CommonDetailBean?> = arrayOfNulls(size)
}
