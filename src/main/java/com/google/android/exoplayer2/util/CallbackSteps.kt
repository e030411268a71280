package com.google.android.exoplayer2.util

import logging.Logger

/**
 * Small shared steps of the request callbacks and screens.
 */
object CallbackSteps {

    /**
     * Null check of an enum setting kept as an int (see com.airbnb.lottie.IntEnums): 0 is null.
     */
    @JvmStatic
    fun requireNonZero(value: Int) {
        if (value == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Appends [prefix] and [message] to [builder] and logs the text at debug level.
     */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, prefix: String?, message: String?) {
        builder.append(prefix)
        builder.append(message)
        Logger.d(builder.toString())
    }
}
