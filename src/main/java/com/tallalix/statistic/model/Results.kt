/*
 * Minimal result envelope: an integer code plus a string payload, kept intact.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class Results(
    val code: Int,
    val `data`: String
)
