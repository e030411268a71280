/*
 * Shows a continue-download tip with the number of downloading apps taken from the
 * "downloading_app_num" argument; both clickable views only dismiss it.
 */
package com.talvono.appstore.main.dialog

import app.ui.click.bindThrottledClick
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutDialogMobileDownloadTipBinding

class MobileDownloadTipDialog : BaseVBDialogFragment<ZyLayoutDialogMobileDownloadTipBinding>() {

    private var downloadingAppNum = 1

    override fun shouldKeepOnCreate(): Boolean {
        // A missing argument, or missing arguments, keeps the default of 1.
        downloadingAppNum = arguments?.getInt("downloading_app_num", downloadingAppNum) ?: downloadingAppNum
        return true
    }

    override fun initViews() {
        binding.messageView.text = getString(R.string.zy_continue_download, downloadingAppNum)
        binding.titleView.bindThrottledClick {
            dismissAllowingStateLoss()
        }
        binding.buttonView.bindThrottledClick {
            dismissAllowingStateLoss()
        }
        // On feature phones initial focus goes to buttonView and messageView cannot take focus.
        if (DeviceUtils.isFeaturePhone(requireContext())) {
            binding.messageView.isFocusable = false
            binding.buttonView.requestFocus()
        }
    }

}
