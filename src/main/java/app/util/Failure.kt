/*
 * Serializable holder for a thrown exception; two instances are equal exactly when their
 * exceptions are equal, and the hash follows the exception.
 */
package app.util

import java.io.Serializable

class Failure(
    @JvmField
    val exception: Throwable
) : Serializable {

    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"

}
