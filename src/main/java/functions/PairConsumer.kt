package functions

/** A callback that takes two values, untyped. */
typealias PairConsumer = BiConsumer<Any?, Any?>
