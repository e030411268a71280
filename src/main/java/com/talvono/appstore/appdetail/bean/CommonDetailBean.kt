/*
 * Holds an app detail's id, tracking string, package name and scene list so they can be passed
 * between Android components as a Parcel.
 */
package com.talvono.appstore.appdetail.bean

import android.os.Parcel
import android.os.Parcelable

import com.talvono.appstore.report.uniform.bean.SceneInfo

import creator.CommonDetailBeanCreator

data class CommonDetailBean(
        val assId: Int,
        val trackData: String?,
        val packageName: String?,
        val sceneInfoList: MutableList<SceneInfo>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Values are written in declaration order, so the reader must take an int, two
            // strings, then a typed list in this order.
            writeInt(assId)
            writeString(trackData)
            writeString(packageName)
            writeTypedList(sceneInfoList)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = CommonDetailBeanCreator()
    }
}
