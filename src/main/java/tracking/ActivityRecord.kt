package tracking

/**
 * One record of a [callback.HelperCallback]'s list.
 */
open class ActivityRecord
