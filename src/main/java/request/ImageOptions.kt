package request

/**
 * Options of one image load (Glide's RequestOptions).
 */
typealias ImageOptions = com.bumptech.glide.request.RequestOptions
