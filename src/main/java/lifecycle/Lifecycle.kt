package lifecycle

/**
 * Something whose start, stop and destroy listeners can be registered (Glide's Lifecycle).
 */
typealias Lifecycle = com.bumptech.glide.manager.Lifecycle
