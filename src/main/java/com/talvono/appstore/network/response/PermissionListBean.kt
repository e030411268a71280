/*
 * Wraps a nullable list of permission groups and has no Parcel support.
 */
package com.talvono.appstore.network.response

import com.talvono.appstore.network.data.PermissionGroupBean

data class PermissionListBean(
    var permission: List<PermissionGroupBean>? = null
)
