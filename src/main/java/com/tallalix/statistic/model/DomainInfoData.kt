/*
 * Immutable value of a country, domain and time string; @Keep guards it from shrinking.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class DomainInfoData(
    val country: String,
    val domain: String,
    val nowTime: String
)
