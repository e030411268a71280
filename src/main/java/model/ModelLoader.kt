package model

/**
 * A Glide model loader of any model and data type.
 */
typealias ModelLoader = com.bumptech.glide.load.model.ModelLoader<*, *>
