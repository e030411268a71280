/*
 * Warns before a download without Wi-Fi and shows the expected size. The size comes from a
 * DownloadInfoBean parcelable in the arguments, or from a raw byte count when no bean is present.
 * The dialog is kept when either source gives something usable. firstText and thirdText send
 * indexes 1 and 0 to NonWifiDownloadClickListener.
 */
package com.talvono.appstore.corelib.common.dialog

import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutDialogNonWifiDownloadBinding
import com.talvono.appstore.download.service.DownloadInfoBean

import app.ui.click.bindThrottledClick
import app.dialog.NonWifiDownloadClickListener
import app.download3.DownloadTaskUtils
import app.format.UnitFormatter

import kotlin.math.max

class NonWifiDownloadDialog : BaseVBDialogFragment<ZyLayoutDialogNonWifiDownloadBinding>() {

    var downloadInfo: DownloadInfoBean? = null
    /**
     * -1 means no byte count was given. It is read only when no bean was passed.
     */
    @JvmField var fileBytes: Long = -1
    private var cancelable = true

    override fun isDialogCancelable(): Boolean = cancelable

    override fun shouldKeepOnCreate(): Boolean {
        val bundle = arguments
        if (bundle != null) {
            downloadInfo = bundle.getParcelable("download_app_bean")
            if (downloadInfo == null) {
                fileBytes = bundle.getLong("download_apps_bytes", -1)
            }
            cancelable = bundle.getBoolean("dialog_cancelable", true)
        }
        // For example, with no bean and a byte count of 0 this returns false.
        return downloadInfo != null || fileBytes > 0
    }

    override fun initViews() {
        val bytes = downloadInfo?.run {
            // The size is the bean's iAppFileSize plus DownloadTaskUtils.getTotalSize for the
            // bean, clamped at zero.
            val size = iAppFileSize + DownloadTaskUtils.getTotalSize(this)
            max(size,0L)
        } ?: max(0L, fileBytes)
        // A size of zero gives an empty string, so the hint is formatted without a number.
        val sizeString = if(bytes>0){ UnitFormatter.formatSize(bytes) }else{ "" }
        binding.secondText.text = getString(R.string.zy_common_non_wifi_download_hint,sizeString)
        binding.thirdText.bindThrottledClick(NonWifiDownloadClickListener(this, 0))
        binding.firstText.bindThrottledClick(NonWifiDownloadClickListener(this, 1))
        if (DeviceUtils.isFeaturePhone(requireContext())) {
            // secondText is made unfocusable so key focus moves only between the clickable texts,
            // starting on thirdText.
            binding.secondText.isFocusable = false
            binding.thirdText.requestFocus()
        }
    }
}
