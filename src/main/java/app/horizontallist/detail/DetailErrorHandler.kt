/*
 * Handles a failed list request on both the detail and the block path: it casts the error code and
 * message from the view model's failure callback, logs them under the shared titleRef label and
 * returns Unit without changing any view.
 */
package app.horizontallist.detail

import android.app.Activity
import app.callback.BinaryCallback
import app.util.Unit
import kotlin.jvm.internal.Ref
import logging.Logger

class DetailErrorHandler(
    private val titleRef: Ref.ObjectRef<String>,
    private val activity: Activity?,
    host: UpdateTaskInfo,
    private val type: Int
) : BinaryCallback {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val errorCode = p1 as Int
        val errorMessage = p2 as String?
        Logger.d("获取固定位置的横向/纵向列表（${titleRef.element}）失败>>>>>errorCode=$errorCode>>>errorMessage=$errorMessage")
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return Unit
        }
        return Unit
    }
}
