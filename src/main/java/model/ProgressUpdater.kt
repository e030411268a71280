package model

/**
 * The URL model the network image loads go through (Glide's GlideUrl).
 */
typealias ProgressUpdater = com.bumptech.glide.load.model.GlideUrl
