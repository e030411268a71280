package com.talvono.appstore.network.response

import com.talvono.appstore.network.data.AppInfoBto

/**
 * The recommended apps of the search page. getUpdateHotRecommend returns it without the BaseResp
 * envelope, so it carries errorCode and errorMessage itself.
 */
data class GetSearchHotRecommendResp(
    var appList: List<AppInfoBto>? = null,
    var isShow: Boolean? = null
) : BaseInfo()
