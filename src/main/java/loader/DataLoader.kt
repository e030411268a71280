package loader

/**
 * A loader of any model to any data.
 */
typealias DataLoader = com.bumptech.glide.load.model.ModelLoader<*, *>
