/*
 * Supplies shared no-argument factories that each build a fresh empty container: a SparseIntArray
 * for kind 0, or a SparseArray for any other kind. Every invoke returns a new instance, so callers
 * never share one.
 */
package app.adapter

import android.util.SparseArray
import android.util.SparseIntArray
import app.callback.ExposeTask
import kotlin.jvm.internal.Lambda

class SparseFactory(arity: Int, val kind: Int): Lambda<Any?>(arity), ExposeTask {
   companion object {
      @JvmField
      val sparseIntArrayFactory = SparseFactory(0, 0)
      @JvmField
      val sparseArrayFactory = SparseFactory(0, 1)
   }

    override fun invoke() : Any? {
        return when (kind) {
            0 -> {
                SparseIntArray()
            }
            else -> {
                SparseArray<Any?>()
            }
        }
    }
}
