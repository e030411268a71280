package model

/**
 * Glide's registry-backed factory that loader factories build from.
 */
typealias MultiModelLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
