package disposable

/**
 * A resource or subscription that can be released once.
 */
interface Disposable {
    fun dispose()

    fun isDisposed(): Boolean
}
