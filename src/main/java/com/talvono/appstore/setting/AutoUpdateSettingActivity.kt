/*
 * Lets the user pick one of three auto-update modes, shown as three items with icons. initIntent
 * copies the saved mode from AppSettings into updateMode, and initView paints the icons from it
 * through updateOptionStates. Each item's throttled click goes to an AutoUpdateClickListener with
 * index 0, 1 or 2. The icons change only when updateOptionStates runs, so code that changes
 * updateMode must call it again.
 */
package com.talvono.appstore.setting

import android.annotation.SuppressLint
import android.os.Bundle
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutActivityAutoUpdateSettingBinding
import setting.listener.AutoUpdateClickListener
import app.ui.click.bindThrottledClick

class AutoUpdateSettingActivity : BaseTitleVBActivity<ZyLayoutActivityAutoUpdateSettingBinding>() {

    override fun getActivityTitle(): String {
        return getString(R.string.update_tips_for_auto)
    }

    //保存更新模式
    var updateMode = UpdateRadioButtonItem.THIRD

    override fun initIntent(bundle: Bundle?): Boolean {
        updateMode = AppSettings.autoUpdateMode()
        return super.initIntent(bundle)
    }

    override fun initListener() {
        super.initListener()
        binding.secondItem.bindThrottledClick(AutoUpdateClickListener(this, 0))
        binding.thirdItem.bindThrottledClick(AutoUpdateClickListener(this, 1))
        binding.firstItem.bindThrottledClick(AutoUpdateClickListener(this, 2))
        // On feature phones the root stops taking focus, so key focus lands on secondItem first.
        if (DeviceUtils.isFeaturePhone(this)) {
            binding.rootView.isFocusable = false
            binding.secondItem.requestFocus()
        }
    }

    override fun initView() {
        super.initView()
        setActivityTitle(R.string.update_tips_for_auto)
        updateOptionStates()
    }

    @SuppressLint("StringFormatInvalid")
    override fun initData() {

    }

    /**
     * 更新选项的状态
     */
    fun updateOptionStates() {
        // Each branch enables one icon and disables the other two. For example, FIRST leaves only
        // firstIcon enabled and SECOND only secondIcon.
        when (updateMode) {
            UpdateRadioButtonItem.THIRD -> {
                binding.secondIcon.isEnabled = false
                binding.thirdIcon.isEnabled = true
                binding.firstIcon.isEnabled = false
            }

            UpdateRadioButtonItem.FIRST -> {
                binding.secondIcon.isEnabled = false
                binding.thirdIcon.isEnabled = false
                binding.firstIcon.isEnabled = true
            }

            UpdateRadioButtonItem.SECOND -> {
                binding.secondIcon.isEnabled = true
                binding.thirdIcon.isEnabled = false
                binding.firstIcon.isEnabled = false
            }
        }
    }

}
