/*
 * Mutable record of three strings and a string list, kept by @Keep.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class SendRequestData (
    var base: String,
    var source: String,
    var extra: String,
    var active: List<String>
)
