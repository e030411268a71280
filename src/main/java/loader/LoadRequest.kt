package loader

/**
 * The factory from which a loader factory builds its loader.
 */
typealias LoadRequest = com.bumptech.glide.load.model.MultiModelLoaderFactory
