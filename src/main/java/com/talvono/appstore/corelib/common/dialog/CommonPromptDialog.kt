package com.talvono.appstore.corelib.common.dialog

import android.view.Gravity
import android.view.View

import com.bumptech.glide.d_2
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutDialogCommonPromptBinding

import app.ui.click.bindThrottledClick
import app.dialog.PromptDialogClickListener

open class CommonPromptDialog : BaseVBDialogFragment<ZyLayoutDialogCommonPromptBinding>() {
    protected var title: String = ""
    protected var content: String = ""
    protected var leftButtonText: String = ""
    protected var rightButtonText: String = ""
    protected var singleButtonText: String = ""

    private var cancelable: Boolean = true

    override fun isDialogCancelable(): Boolean = cancelable

    /**
     * Missing keys become "". The dialog is kept only when d_2.q does not hold for content.
     */
    override fun shouldKeepOnCreate(): Boolean {
        arguments?.let {
            it.getInt("dialog_scene", 0)
            title = it.getString("dialog_title", "")
            content = it.getString("dialog_content", "")
            leftButtonText = it.getString("dialog_left_btn", "")
            rightButtonText = it.getString("dialog_right_btn", "")
            singleButtonText = it.getString("dialog_single_btn", "")

            cancelable = it.getBoolean("dialog_cancelable", true)
            it.getBoolean("dialog_cancel_touch_outside", true)

        }
        return !d_2.q(content)
    }

    override fun initViews() {
        // The title is shown in neutralButton and the content in titleText. Without a title,
        // titleText is centred; with one, it is start-aligned.
        val noTitle=d_2.q(title)
        if (noTitle){
            binding.neutralButton.visibility=View.GONE
            binding.titleText.gravity = Gravity.CENTER_HORIZONTAL
        }else{
            binding.neutralButton.visibility=View.VISIBLE
            binding.neutralButton.setText(title)
            binding.titleText.gravity = Gravity.START
        }
        if (d_2.q(content)){
            binding.titleText.visibility = View.GONE
        }else{
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setText(content)
        }
        // The listener gets 0 for messageText, 1 for positiveButton and 2 for negativeButton.
        binding.messageText.bindThrottledClick(PromptDialogClickListener(this, 0))
        binding.positiveButton.bindThrottledClick(PromptDialogClickListener(this, 1))
        binding.negativeButton.bindThrottledClick(PromptDialogClickListener(this, 2))
        // Without a single-button text, messageText and positiveButton are shown as a pair;
        // otherwise only negativeButton is shown.
        if (d_2.q(singleButtonText)){
            binding.negativeButton.visibility=View.GONE
            binding.messageText.visibility=View.VISIBLE
            binding.positiveButton.visibility=View.VISIBLE
            binding.dividerView.visibility=View.VISIBLE
            // Labels are replaced only when given, so the layout's own text stays otherwise.
            if (!d_2.q(leftButtonText)){
                binding.messageText.text=leftButtonText
            }
            if (!d_2.q(rightButtonText)){
                binding.positiveButton.text=rightButtonText
            }
            // On feature phones, focus starts on the positive button for key navigation.
            if (DeviceUtils.isFeaturePhone(requireContext())){
                binding.positiveButton.requestFocus()
            }
        }else{
            binding.messageText.visibility=View.GONE
            binding.positiveButton.visibility=View.GONE
            binding.dividerView.visibility=View.GONE
            binding.negativeButton.visibility=View.VISIBLE
            if (!d_2.q(singleButtonText)){
                binding.negativeButton.text=singleButtonText
            }
            if (DeviceUtils.isFeaturePhone(requireContext())){
                binding.negativeButton.requestFocus()
            }
        }
    }
}
