/*
 * Carries one self-update check outcome: a policy code plus the trigger sources, posted together
 * on "selfupdate_check".
 */
package app.download2

/**
 * @Description:  自更新检测检测请求结果
 */
data class SelfUpdateCheckResult (val eventFromSets: Set<String>?, val selfUpdateType:Int) {

    override fun hashCode(): Int = selfUpdateType * 31 + (eventFromSets?.hashCode() ?: 0)

    override fun toString(): String =
        "SelfUpdateCheckResult(selfUpdateType=$selfUpdateType, eventFromSets=$eventFromSets)"
}
