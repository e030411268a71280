package functions

/** A function from one value to another, untyped. */
typealias Mapper = Function<Any?, Any?>
