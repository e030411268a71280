package load

/**
 * The key under which a resource is kept in the disk cache.
 */
typealias DownloadDatabaseHolder = app.cache.Key
