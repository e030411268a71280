package lifecycle

/**
 * The lifecycle that a request manager follows.
 */
typealias RequestLifecycle = com.bumptech.glide.manager.Lifecycle
