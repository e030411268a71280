package bitmap

/**
 * Rounds the corners of a bitmap by a radius in pixels (Glide's RoundedCorners).
 */
typealias RoundedCornersTransform = com.bumptech.glide.load.resource.bitmap.RoundedCorners
