package com.talvono.appstore.main.components.adapter

import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.report.uniform.bean.SceneInfo

/**
 * One exposure record of a banner slot: the app shown and the scene path it was shown under. It
 * is kept in the exposure sets, so two records of the same app on the same path are equal.
 */
data class ValidExposeExtend(
    val appInfo: AppInfoBto?,
    val sceneList: ArrayList<SceneInfo>,
    val type: Int,
    val state: Int
)
