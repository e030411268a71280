/*
 * Response envelope pairing an integer code and message with a DomainInfoData payload.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class DomainInfoResults(
    val code: Int,
    val `data`: DomainInfoData,
    val msg: String
)
