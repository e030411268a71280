package queue

import java.util.concurrent.atomic.AtomicReference

/**
 * A node of a linked queue of many producers and one consumer; the reference is the next node.
 */
class LinkedQueueNode : AtomicReference<LinkedQueueNode?>() {
    @JvmField var value: Any? = null
}
