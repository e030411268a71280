package model

/**
 * Builds a model loader from the loaders already registered.
 */
interface ByteSource {
    fun buildLoader(loadRequest: LoadRequest): ModelLoader
}
