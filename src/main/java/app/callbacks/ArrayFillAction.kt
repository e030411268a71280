/*
 * Two-argument callback whose behavior depends on kind. Kind 0 sets a shared boolean flag when its
 * first argument equals a shared string, and any other kind stores its second argument, a
 * coroutine context element, into the next slot of a shared array.
 */
package app.callbacks

import app.callback.BinaryCallback
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ArrayFillAction(
    val values: Serializable,
    val counter: Serializable,
    val kind: Int,
) : BinaryCallback {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
                0 -> {
                val value = p1 as String
                val value2 = p2 as String
                val values = values as Ref.ObjectRef<String>
                if (values.element == value) {
                    (counter as Ref.BooleanRef).element = true
                }
                Unit
            }
                else -> {
                val n = p1 as Unit
                val result = p2 as CoroutineContext.Element
                val counter = counter as Ref.IntRef
                // Post-increment means the first call writes slot 0, so the array needs one slot
                // per call.
                val i = counter.element++
                values as Array<CoroutineContext>
                values[i] = result
                Unit
            }
        }
    }
}
