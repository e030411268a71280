/*
 * JSON payload of identifiers that SMTypeApiReqHelper fills, serializes with Gson, encrypts and
 * signs. Every field is nullable and defaults to null, so callers set only what they need.
 */
package com.talvono.appstore.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SMTypeApiReq(
    @Expose
    @SerializedName("cusNo")
    var cusNo: String? = null,
    @Expose
    @SerializedName("channelName")
    var channelName: String? = null,
    @Expose
    @SerializedName("projectName")
    var projectName: String? = null,
    @Expose
    @SerializedName("packageName")
    var packageName: String? = null,
    @Expose
    @SerializedName("udid")
    var udid: String? = null
)
