/*
 * Holds the device whitelist Gson reads from the "whiteList" JSON key, defaulting to null.
 */
package com.talvono.appstore.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class AdWhiteListBean(

    @Expose
    @SerializedName("whiteList")
    var deviceWhiteList: List<String>? = null

)
