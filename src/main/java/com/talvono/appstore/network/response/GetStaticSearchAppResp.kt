package com.talvono.appstore.network.response

import com.talvono.appstore.network.data.HotSearchInfoBto

/**
 * The hot words and hot apps of the search home page (getStaticSearchApp).
 */
data class GetStaticSearchAppResp(
    var hotWord: List<HotSearchInfoBto>? = null
)
