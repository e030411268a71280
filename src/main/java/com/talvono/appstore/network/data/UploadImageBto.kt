/*
 * Carries the list of urls from an image upload, with the shared fields of BaseInfo.
 */
package com.talvono.appstore.network.data

import com.talvono.appstore.network.response.BaseInfo

data class UploadImageBto(
    val urls: List<String>?
) : BaseInfo()
