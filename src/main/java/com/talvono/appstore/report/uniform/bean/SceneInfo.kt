/*
 * Holds scene placement and self-update state and moves it across Parcels. The no-argument
 * constructor fills in -1, empty and null defaults. writeToParcel flattens nullable values into
 * plain ints, longs and a string list. equals and hashCode compare all twelve fields by value, so
 * instances can be matched or used as keys.
 */
package com.talvono.appstore.report.uniform.bean

import android.os.Parcel
import android.os.Parcelable
import app.report.parcel.SceneInfoCreator

class SceneInfo(
    var scene: String?,
    var sceneId: String?,
    var sceneIndex: Int,
    var sceneType: String?,
    var sceneExtra: String?,
    var appCheckState: Int,

    var selfUpdateType: Int,
    var selfUpdateFrom: MutableSet<String>?,
    var selfUpdateConfirm: Boolean?,
    var selfUpdateCurVersion: Long?,      //自升级当前版本号，默认值-1
    var selfUpdateSavedVersion: Long?,    //默认值-1
    var dlPkg: String?,//下载的包名

) : Parcelable {

    /**
     * Defaults: scene and sceneId are "-1", the numbers are -1, sceneType and sceneExtra are
     * empty, the set is an empty insertion-ordered set, and selfUpdateConfirm and dlPkg are null.
     */
    constructor() : this("-1", "-1", -1, "", "", -1, -1, LinkedHashSet(), null, -1, -1, null)

    /** The same defaults; the callers' flag (always 0) selects nothing else. */
    constructor(@Suppress("UNUSED_PARAMETER") flag: Int) : this()

    /**
     * Lists every field, with the set shown by its elements.
     */
    override fun toString(): String {
        return "SceneInfo(" +
                "scene=$scene, sceneId=$sceneId, sceneIndex=$sceneIndex, sceneType=$sceneType, sceneExtra=$sceneExtra, " +
                "appCheckState=$appCheckState, selfUpdateType=$selfUpdateType, selfUpdateFrom=$selfUpdateFrom, " +
                "selfUpdateConfirm=$selfUpdateConfirm, selfUpdateCurVersion=$selfUpdateCurVersion, " +
                "selfUpdateSavedVersion=$selfUpdateSavedVersion, dlPkg=$dlPkg)"
    }

    companion object {
        @JvmField
        val CREATOR = SceneInfoCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scene)
        parcel.writeString(sceneId)
        parcel.writeInt(sceneIndex)
        parcel.writeString(sceneType)
        parcel.writeString(sceneExtra)
        parcel.writeInt(appCheckState)
        parcel.writeInt(selfUpdateType)
        // The set goes out as a list in its iteration order, and a null set writes a null list.
        parcel.writeStringList(selfUpdateFrom?.toList())
        // Both null and false become 0, so only true is written as 1.
        parcel.writeInt(if (selfUpdateConfirm == true) 1 else 0)
        // A null version is written as -1, the same value the defaults use.
        parcel.writeLong(selfUpdateCurVersion ?: -1L)
        parcel.writeLong(selfUpdateSavedVersion ?: -1L)
        parcel.writeString(dlPkg)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SceneInfo) return false
        if (scene != other.scene) return false
        if (sceneId != other.sceneId) return false
        if (sceneIndex != other.sceneIndex) return false
        if (sceneType != other.sceneType) return false
        if (sceneExtra != other.sceneExtra) return false
        if (appCheckState != other.appCheckState) return false
        if (selfUpdateType != other.selfUpdateType) return false
        // Set equality compares contents, so two sets holding the same names in a different order
        // still match.
        if (selfUpdateFrom != other.selfUpdateFrom) return false
        if (selfUpdateConfirm != other.selfUpdateConfirm) return false
        if (selfUpdateCurVersion != other.selfUpdateCurVersion) return false
        if (selfUpdateSavedVersion != other.selfUpdateSavedVersion) return false
        if (dlPkg != other.dlPkg) return false
        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, so equal instances hash alike. All
     * fields are var, so changing one after the object is used as a hash key leaves it stored
     * under its old hash.
     */
    override fun hashCode(): Int {
        var result = scene?.hashCode() ?: 0
        result = 31 * result + (sceneId?.hashCode() ?: 0)
        result = 31 * result + sceneIndex
        result = 31 * result + (sceneType?.hashCode() ?: 0)
        result = 31 * result + (sceneExtra?.hashCode() ?: 0)
        result = 31 * result + appCheckState
        result = 31 * result + selfUpdateType
        result = 31 * result + (selfUpdateFrom?.hashCode() ?: 0)
        result = 31 * result + (selfUpdateConfirm?.hashCode() ?: 0)
        result = 31 * result + (selfUpdateCurVersion?.hashCode() ?: 0)
        result = 31 * result + (selfUpdateSavedVersion?.hashCode() ?: 0)
        result = 31 * result + (dlPkg?.hashCode() ?: 0)
        return result
    }


}
