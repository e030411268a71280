package loader

/**
 * Glide's factory of a [DataLoader]: builds it and is told when it is no longer registered.
 */
interface DataLoaderFactory : com.bumptech.glide.load.model.ModelLoaderFactory<android.content.pm.PackageInfo, android.graphics.drawable.Drawable> {
    override fun build(multiFactory: LoadRequest): DataLoader

    /** Called when the factory is removed; releases what [build] set up. */
    fun onReset()

    override fun teardown() = onReset()
}
