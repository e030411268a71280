package util

/** A stream that records the exception of a failed read (Glide's stream). */
typealias ExceptionPassthroughInputStream = com.bumptech.glide.util.ExceptionPassthroughInputStream
