package com.talvono.appstore.network.response

import com.talvono.appstore.network.data.AssemblyInfoBto

/**
 * One page of a tab's assemblies (getPageAssListLiveData). assIndex is the index to ask for next,
 * -1 when the page has no more assemblies.
 */
data class GetPageAssemblyListResp(
    var pageId: Int? = null,
    var assIndex: Int? = -1,
    var start: Int = 0,
    var assList: List<AssemblyInfoBto>? = null
)
