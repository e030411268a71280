package load

/**
 * The options a load or an encoder is run with.
 */
typealias Options = com.bumptech.glide.load.Options
