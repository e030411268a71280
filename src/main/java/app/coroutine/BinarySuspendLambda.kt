/*
 * Base for two-argument suspend lambdas on RestrictedCoroutine: arity is fixed at 2, and toString
 * renders the lambda form without a completion and the continuation form otherwise.
 */
package app.coroutine

import kotlin.coroutines.Continuation as Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinarySuspendLambda(completion: Continuation2<Any?>?) : RestrictedCoroutine(completion), FunctionBase<Any?> {
    override val arity = 2

    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this) // this is lambda
            else
                super.toString() // this is continuation
}
