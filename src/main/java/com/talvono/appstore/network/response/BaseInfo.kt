/*
 * Base for responses that carry an error code and message. errorCode keeps -1 when the JSON omits
 * it.
 */
package com.talvono.appstore.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseInfo {
    @Expose
    @SerializedName("errorCode")
    var errorCode: Int = -1

    @Expose
    @SerializedName("errorMessage")
    var errorMessage: String = ""
}
