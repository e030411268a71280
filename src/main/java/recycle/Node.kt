package recycle

/**
 * One key of a grouped linked map, with the values stored under it. A new node links to itself,
 * so the head of an empty list has non-null prev and next.
 */
class Node(@JvmField val key: Poolable?) {
    @JvmField var values: MutableList<Any?>? = null
    @JvmField var next: Node? = null
    @JvmField var prev: Node? = null

    init {
        next = this
        prev = this
    }
}
