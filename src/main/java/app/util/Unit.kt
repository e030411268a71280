package app.util

/**
 * The app's own stand-in for kotlin.Unit: the one value handed back by callbacks and coroutine
 * steps that have nothing to return. Java reads it as Unit.INSTANCE or Unit.instance.
 */
object Unit {
    @JvmField
    val instance: Unit = this

    override fun toString(): String = "kotlin.Unit"
}
