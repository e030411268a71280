/*
 * Holds an integer error code with its message, preserved by @Keep.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class SendResults(
    val errorCode: Int,
    val errorMsg: String
)
