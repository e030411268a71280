/*
 * Delete-confirmation dialog fragment. shouldKeepOnCreate copies the message and task id out of
 * the arguments bundle. initViews then shows the message and binds throttled clicks on the title
 * and button views to DeleteDialogClickListener, with 0 and 1 respectively.
 */
package com.talvono.appstore.download.dialog

import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutDialogDownloadedAppDeleteTipBinding
import app.download.ui.DeleteDialogClickListener
import app.ui.click.bindThrottledClick

class DownloadAppDeleteDialog : BaseVBDialogFragment<ZyLayoutDialogDownloadedAppDeleteTipBinding>() {

    var dialogContent: String? = null
    var taskId: String? = null

    /**
     * The dialog is kept only when AppSettings.isEmpty(dialogContent) is false. taskId stays null unless AppSettings.isEmpty
     * is false for the argument.
     */
    override fun shouldKeepOnCreate(): Boolean {
        arguments?.let {
            dialogContent = it.getString("key_dialog_content")
            val argsTaskId = it.getString("key_task_id")
            if (!AppSettings.isEmpty(argsTaskId)) {
                taskId = argsTaskId
            }
        }
        return !AppSettings.isEmpty(dialogContent)
    }

    override fun initViews() {
        binding.messageView.text = dialogContent
        bindThrottledClick(binding.titleView, DeleteDialogClickListener(this, 0))
        bindThrottledClick(binding.buttonView, DeleteDialogClickListener(this, 1))

        // On feature phones the message view is made non-focusable and focus is requested on the
        // button, so the button holds focus when the dialog opens.
        if (DeviceUtils.isFeaturePhone(requireContext())) {
            binding.messageView.isFocusable = false
            binding.buttonView.requestFocus()
        }
    }
}
