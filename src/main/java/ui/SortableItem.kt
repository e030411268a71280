package ui

/**
 * An entry shown in a fixed order; lower values come first.
 */
interface SortableItem {
    val order: Int
}
