package model

/**
 * Builds a [ModelLoader] from the shared [MultiModelLoaderFactory].
 */
interface ModelLoaderFactory {
    fun build(x: MultiModelLoaderFactory): ModelLoader
}
