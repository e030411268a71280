package enums

/**
 * Marks a list with fast indexed access (java.util.RandomAccess).
 */
typealias SubTask = java.util.RandomAccess
