package factory

/**
 * Makes new objects for a pool (Glide's FactoryPools.Factory).
 */
typealias ObjectFactory<T> = com.bumptech.glide.util.pool.FactoryPools.Factory<T>
