package app.util

/**
 * The sentinel a lazy holder keeps in its slot until the initializer has run; compared by identity
 * only, so a null result still counts as set.
 */
internal object UNINITIALIZED_VALUE
