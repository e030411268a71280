package model

/**
 * What a loader factory is handed when it is built: access to the loaders already registered.
 */
class LoadRequest(private val factory: MultiModelLoaderFactory) {

    /** The registered loader from [model] to [data]. */
    fun <M : Any, D : Any> getLoader(model: Class<M>, data: Class<D>): com.bumptech.glide.load.model.ModelLoader<M, D> =
        factory.build(model, data)
}
