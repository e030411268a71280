package encode

/**
 * The options an encoder is run with.
 */
typealias EncodeOptions = com.bumptech.glide.load.Options
