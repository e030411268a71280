/*
 * A prompt dialog built on a view binding. shouldKeepOnCreate reads the texts and the cancelable
 * flag from the arguments, and initViews lays them out. initViews shows either a pair of buttons
 * (buttonView1 and buttonView2) or a single messageView, depending on singleButtonText. Each
 * clickable view sends its own index to PromptDialogClickListener. On feature phones one button
 * takes focus, so key navigation starts from a known place.
 */
package com.talvono.appstore.corelib.common.dialog

import android.view.Gravity
import android.view.View

import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutDialogCommonPromptBinding

import app.ui.click.bindThrottledClick
import app.dialog.PromptDialogClickListener

open class CommonPromptDialog : BaseVBDialogFragment<ZyLayoutDialogCommonPromptBinding>() {
    /**
     * Protected, so subclasses can read or change the texts before initViews runs.
     */
    protected var title: String = ""
    protected var content: String = ""
    protected var leftButtonText: String = ""
    protected var rightButtonText: String = ""
    protected var singleButtonText: String = ""

    /**
     * Read from "dialog_cancelable" with a default of true, and reported through
     * isDialogCancelable.
     */
    private var cancelable: Boolean = true

    override fun isDialogCancelable(): Boolean = cancelable

    /**
     * Missing keys become "". The dialog is kept only when AppSettings.isEmpty does not hold for content.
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
        return !AppSettings.isEmpty(content)
    }

    override fun initViews() {
        // The title is shown in titleView and the content in buttonView. Without a title,
        // buttonView is centred; with one, it is start-aligned.
        val noTitle=AppSettings.isEmpty(title)
        if (noTitle){
            binding.titleView.visibility=View.GONE
            binding.buttonView.gravity = Gravity.CENTER_HORIZONTAL
        }else{
            binding.titleView.visibility=View.VISIBLE
            binding.titleView.setText(title)
            binding.buttonView.gravity = Gravity.START
        }
        // This is the same AppSettings.isEmpty check that shouldKeepOnCreate applies to content.
        if (AppSettings.isEmpty(content)){
            binding.buttonView.visibility = View.GONE
        }else{
            binding.buttonView.visibility = View.VISIBLE
            binding.buttonView.setText(content)
        }
        // The listener gets 0 for buttonView1, 1 for buttonView2 and 2 for messageView.
        binding.buttonView1.bindThrottledClick(PromptDialogClickListener(this, 0))
        binding.buttonView2.bindThrottledClick(PromptDialogClickListener(this, 1))
        binding.messageView.bindThrottledClick(PromptDialogClickListener(this, 2))
        // Without a single-button text, buttonView1 and buttonView2 are shown as a pair;
        // otherwise only messageView is shown.
        if (AppSettings.isEmpty(singleButtonText)){
            // For example, with singleButtonText "OK" the else branch runs: only messageView
            // shows, with text "OK", and a click sends index 2.
            binding.messageView.visibility=View.GONE
            binding.buttonView1.visibility=View.VISIBLE
            binding.buttonView2.visibility=View.VISIBLE
            binding.buttonDividerLeft.visibility=View.VISIBLE
            // If leftButtonText is empty, buttonView1 keeps the text from the layout. The right
            // button below behaves the same way.
            if (!AppSettings.isEmpty(leftButtonText)){
                binding.buttonView1.text=leftButtonText
            }
            if (!AppSettings.isEmpty(rightButtonText)){
                binding.buttonView2.text=rightButtonText
            }
            // In two-button mode on a feature phone, focus starts on buttonView2.
            if (DeviceUtils.isFeaturePhone(requireContext())){
                binding.buttonView2.requestFocus()
            }
        }else{
            binding.buttonView1.visibility=View.GONE
            binding.buttonView2.visibility=View.GONE
            binding.buttonDividerLeft.visibility=View.GONE
            binding.messageView.visibility=View.VISIBLE
            if (!AppSettings.isEmpty(singleButtonText)){
                binding.messageView.text=singleButtonText
            }
            if (DeviceUtils.isFeaturePhone(requireContext())){
                // In single-button mode on a feature phone, focus starts on messageView.
                binding.messageView.requestFocus()
            }
        }
    }
}
