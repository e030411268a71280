package util

/** A key made of up to three classes (Glide's key). */
typealias MultiClassKey = com.bumptech.glide.util.MultiClassKey
