/*
 * Shows a centered dialog that cannot be cancelled, offering to update the app itself. Its
 * fragment arguments supply the download info, the update type and the set of sources that asked
 * for the update. The dialog is kept on creation only when download info is present. Showing it
 * also starts a report task on the IO dispatcher. The buttons all go to DialogClickListener, and
 * the title and notes come from stored preferences.
 */
package com.talvono.appstore.selfupdate.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.report.selfupdate.DialogClickListener
import app.report.selfupdate.SelfUpdateReportTask
import app.ui.click.bindThrottledClick
import app.update.CollectionUtils
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.databinding.ZyLayoutDialogSelfUpdateBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 应用自更新对话框
 */
class SelfUpdateDialog : BaseVBDialogFragment<ZyLayoutDialogSelfUpdateBinding>() {

    /**
     * This is set only from the fragment arguments in shouldKeepOnCreate.
     */
    var downloadInfo: DownloadInfoBean? = null
        private set
    @JvmField var updateType: Int? = null
    @JvmField var updateFrom: Set<String>? = null

    override fun shouldKeepOnCreate(): Boolean {
        arguments?.let {
            downloadInfo = it.getParcelable("download_info_bean")
            // Bundle.getInt gives 0 when the key is absent, so updateType is never null once
            // arguments exist.
            updateType = it.getInt("update_type")
            // Duplicate entries in the list collapse into one element of the set. A missing list
            // leaves updateFrom null.
            updateFrom = it.getStringArrayList("update_from")?.let {
                CollectionUtils.toSet(it)
            }
        }
        // Only the download info decides this. The update type and sources may be absent.
        return downloadInfo != null
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun showSafely(activity: FragmentActivity, tag: String) {
        super.showSafely(activity, tag)
        // The task runs in GlobalScope, so it is not tied to the dialog and is not cancelled when
        // the dialog closes.
        GlobalScope.launch(Dispatchers.IO) {
            SelfUpdateReportTask(this@SelfUpdateDialog, null).invokeSuspend(Unit)
        }
    }

    override fun initViews() {
        binding.thirdText.text = getString(R.string.ziyou_res_cancel)
        binding.secondText.text = getString(R.string.ziyou_res_ignore)
        binding.firstText.text = getString(R.string.ziyou_res_update_right_now)

        // Only the update-now text passes code 1. The image button and the other two texts all
        // pass 0.
        binding.imageButton.bindThrottledClick(DialogClickListener(this, 0))
        binding.firstText.bindThrottledClick(DialogClickListener(this, 1))
        binding.secondText.bindThrottledClick(DialogClickListener(this, 0))
        binding.thirdText.bindThrottledClick(DialogClickListener(this, 0))
        // The title and notes of the new version, as the last check stored them.
        val stored = PreferenceStore.getInstance("sp_name_self_update_sp").preferences
        // The !! throws if the layout lacks these ids. Keys that were never stored show as empty
        // text.
        binding.root.findViewById<TextView>(R.id.dialog_self_update_tv_title)!!.text = stored.getString("title", "")
        binding.root.findViewById<TextView>(R.id.dialog_self_update_tv_detail)!!.text = stored.getString("content", "")

        requireContext().run {
            // On feature phones, only the update text and the image button can take focus. The up
            // and down links move between just these two, and focus starts on update.
            if (DeviceUtils.isFeaturePhone(this)) {
                binding.thirdText.isFocusable = false
                binding.secondText.isFocusable = false
                binding.imageButton.isFocusable = true
                binding.firstText.isFocusable = true
                binding.firstText.requestFocus()
                binding.firstText.nextFocusUpId = binding.imageButton.id
                binding.imageButton.nextFocusDownId = binding.firstText.id
            }
        }
    }
}
