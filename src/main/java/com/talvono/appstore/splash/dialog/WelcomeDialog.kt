/*
 * Builds the first-run welcome dialog, which back presses and outside touches cannot dismiss.
 * initViews attaches numbered click handlers to two text views and to every occurrence of two
 * keywords in the body text, and shows the checkbox only when silent install is possible. On
 * feature phones, onCreateDialog swaps in a full-screen themed Dialog and onStart resizes its
 * window. Other devices keep the dialog the base class builds.
 */
package com.talvono.appstore.splash.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.ui.click.bindThrottledClick
import com.bumptech.glide.g
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutDialogWelcomeBinding
import app.ui.welcome.FocusLinkMovementMethod
import app.ui.welcome.WelcomeDialogClickHandler
import app.sort.ZeroFlowHelper

class WelcomeDialog : BaseVBDialogFragment<ZyLayoutDialogWelcomeBinding>() {
    override fun getGravity(): Int =
        Gravity.CENTER

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initViews() {
        // The integer given to each WelcomeDialogClickHandler, from 0 to 5 across this method, is
        // what tells the click targets apart.
        binding.thirdText.bindThrottledClick(WelcomeDialogClickHandler(this, 0))
        binding.firstText.bindThrottledClick(WelcomeDialogClickHandler(this, 1))
        val t4 = getString(R.string.zy_app_name)
        binding.fourthText.text = t4

        val t2 = resources.getString(R.string.zy_welcome_content_2)
        val t2SpannableString = SpannableString(t2)
        val t2Key1 = resources.getString(R.string.zy_welcome_content_2_key1)
        var t2Index1 = 0
        // Finds every case-insensitive match of the key and restarts the search just past each
        // hit. Example: key "terms" in "Read the Terms and the terms" matches at 9 and 23, giving
        // ranges 9–14 and 23–28. The next indexOf returns -1 and the loop ends.
        while (true) {
            val index = t2.indexOf(t2Key1, t2Index1, ignoreCase = true)
            if (index == -1) {
                break
            }
            t2SpannableString.g(
                index,
                index + t2Key1.length,
                WelcomeDialogClickHandler(this, 2),
                WelcomeDialogClickHandler(this, 3)
            )
            t2Index1 = index + t2Key1.length
        }
        val t2Key2 = resources.getString(R.string.zy_welcome_content_2_key2)
        var t2Index2 = 0
        // The second keyword is scanned from 0 on the same plain string t2, independent of the
        // first key's matches, and gets handlers 4 and 5.
        while (true) {
            val index = t2.indexOf(t2Key2, t2Index2, ignoreCase = true)
            if (index == -1) {
                break
            }
            t2SpannableString.g(
                index,
                index + t2Key2.length,
                WelcomeDialogClickHandler(this, 4),
                WelcomeDialogClickHandler(this, 5)
            )
            t2Index2 = index + t2Key2.length
        }
        binding.secondText.text = t2SpannableString
        binding.secondText.highlightColor = resources.getColor(R.color.c_transparent)
        // A movement method is what lets the text view pass touch and key events on to the spans
        // in its text.
        binding.secondText.movementMethod = FocusLinkMovementMethod(binding.checkBox, binding.secondText)
        //无声安装
        if (!ZeroFlowHelper.canInstallSilently()) {
            binding.checkBox.visibility = View.GONE
        } else {
            binding.checkBox.visibility = View.VISIBLE
        }
        //功能机焦点设置
        if (DeviceUtils.isFeaturePhone(requireContext())) {
            binding.firstText.requestFocus()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = MarketApplication.getInstance()
        if (!DeviceUtils.isFeaturePhone(context)) {
            return super.onCreateDialog(savedInstanceState)
        }
        //全屏弹框
        val dialog = Dialog(requireContext(), R.style.zy_app_fullScreenDialogTheme)
        //默认不消失
        isCancelable = false
        //设置布局位置
        val window = dialog.window
        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        //设置是否可消失
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        if (!DeviceUtils.isFeaturePhone(MarketApplication.getInstance())) {
            return
        }
        // This runs after super.onStart(), so these are the last layout values set at start on
        // feature phones. Tablets get a 388 dp width and other devices the full width, and the
        // height is always full.
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            val width = if (CommonUtils.isTablet(requireContext())) CommonUtils.dpToPx(388F) else ViewGroup.LayoutParams.MATCH_PARENT
            it.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
