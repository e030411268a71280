/*
 * Dismisses the prompt dialog and then posts a SimpleEvent to its viewModel, with code 0 or 1
 * matching type 0 or 1, and code 2 for any other type.
 */
package app.dialog

import android.view.View

import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog

import app.task.SimpleEvent

class PromptDialogClickListener(
    private val dialog: CommonPromptDialog,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
                dialog.viewModel.post(SimpleEvent(0))
            }
            1 -> {
                dialog.dismiss()
                dialog.viewModel.post(SimpleEvent(1))
            }
            else -> {
                dialog.dismiss()
                dialog.viewModel.post(SimpleEvent(2))
            }
        }
    }
}
