package com.bumptech.glide

/**
 * The app's own builder of experiment settings (not a Glide class): a map from setting type to
 * value, which MultiTypeDispatcher copies into a read-only map.
 */
class ExperimentsBuilder {
    @JvmField
    val experiments: MutableMap<Any?, Any?> = HashMap()
}
