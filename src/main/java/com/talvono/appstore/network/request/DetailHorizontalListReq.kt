/*
 * Request body for a detail-page horizontal list, built from either a developer name or a package
 * name plus app source; the fields the chosen constructor skips stay null.
 */
package com.talvono.appstore.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DetailHorizontalListReq : BaseReq {
    @Expose
    @SerializedName("developer")
    var developer: String? = null

    @Expose
    @SerializedName("pName")
    var pkgName: String? = null

    /**
     * Sent under the JSON key companyType.
     */
    @Expose
    @SerializedName("companyType")
    var appSource: Int? = null

    constructor(developer: String) {
        this.developer = developer
    }

    constructor(pkgName: String, appSource: Int) {
        this.pkgName = pkgName
        this.appSource = appSource
    }
}
