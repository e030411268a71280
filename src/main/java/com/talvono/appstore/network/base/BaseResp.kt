/*
 * Server response envelope: errorCode 0 means success, and data holds the payload.
 */
package com.talvono.appstore.network.base

data class BaseResp<out T>(
    val errorCode: Int,
    val errorMessage: String,
    val data: T
) {
    fun isSuccess() = errorCode == 0

    fun isSuccessWithData() = isSuccess() && data != null
}
