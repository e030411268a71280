package lifecycle

/**
 * Told of start, stop and destroy (Glide's LifecycleListener).
 */
typealias LifecycleListener = com.bumptech.glide.manager.LifecycleListener
