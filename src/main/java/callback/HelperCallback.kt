package callback

import tracking.ActivityRecord

/**
 * A list of records read along a progress from 0 to 1.
 */
interface HelperCallback {
    /** True when the list holds no record. */
    fun isEmpty(): Boolean

    /** The record for the current progress. */
    fun getRecord(): ActivityRecord

    /** True when moving to [value] gives another value than the last one read. */
    fun hasSpace(value: Float): Boolean

    /** True when the value last read for [value] can be used again. */
    fun isReady(value: Float): Boolean

    /** The progress at which the first record starts. */
    fun getOffset(): Float

    /** The progress at which the last record ends. */
    val ratio: Float
}
