package com.talvono.appstore.network.response

import com.talvono.appstore.network.data.CategoryLabelBean

/**
 * The category labels of the left column (getClassificationLeft).
 */
data class CategoryLabelsResp(
    var list: List<CategoryLabelBean>? = null
)
