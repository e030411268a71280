package loader

/**
 * Builds a [DataLoader] and is told when it is no longer registered.
 */
interface DataLoaderFactory {
    fun build(multiFactory: LoadRequest): DataLoader

    /** Called when the factory is removed; releases what [build] set up. */
    fun onReset()
}
