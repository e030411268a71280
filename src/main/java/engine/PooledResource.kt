package engine

/**
 * An object kept in a pool and reused instead of being allocated again.
 */
class PooledResource
