/*
 * Base for suspend lambdas whose arity is given at construction, on InterceptedContinuation;
 * toString renders the lambda form without a completion and the continuation form otherwise.
 */
package app.coroutine

import kotlin.coroutines.Continuation as Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(override val arity: Int, completion: Continuation2<Any?>?) : InterceptedContinuation(completion), FunctionBase<Any?> {
    override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this) // this is lambda
            else
                super.toString() // this is continuation
}
