package transition

/**
 * The animation from a placeholder to a loaded resource (Glide's Transition).
 */
typealias Transition<R> = com.bumptech.glide.request.transition.Transition<R>
