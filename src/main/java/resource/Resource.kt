package resource

/**
 * A loaded resource of any type.
 */
typealias Resource = com.bumptech.glide.load.engine.Resource<*>
