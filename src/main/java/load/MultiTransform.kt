package load

/**
 * Several transformations applied in order (Glide's MultiTransformation).
 */
typealias MultiTransform<T> = com.bumptech.glide.load.MultiTransformation<T>
