package com.airbnb.lottie

import android.content.Context

/**
 * Holds the context that the image disk cache is built from (DownloadAdapter flag 13 reads
 * [context] for the cache folder).
 */
class CacheContextHolder(@JvmField val context: Context)
