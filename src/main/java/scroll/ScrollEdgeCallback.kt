package scroll

/**
 * Tells whether a scrolling view has reached either end.
 */
interface ScrollEdgeCallback {
    fun isScrolledToStart(): Boolean

    fun isScrolledToEnd(): Boolean
}
