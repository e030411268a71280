/*
 * Lets the user pick how installs behave on mobile data, from three items with icons. initIntent
 * loads AppSettings.flowInstallMode into installMode, and initView then calls updateOptionStates.
 * Each item's throttled click goes to a MobileInstallClickListener with its own index. Changing
 * installMode leaves the icons as they are until updateOptionStates is called again.
 */
package com.talvono.appstore.setting

import android.os.Bundle
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutActivityMobileInstallSettingBinding
import setting.listener.MobileInstallClickListener
import app.ui.click.bindThrottledClick

class MobileInstallSettingActivity : BaseTitleVBActivity<ZyLayoutActivityMobileInstallSettingBinding>() {

    override fun getActivityTitle(): String {
        return getString(R.string.update_setting_mobile_install)
    }

    //保存安装模式
    var installMode = MobileInstallRadioButtonItem.FIRST

    override fun initIntent(bundle: Bundle?): Boolean {
        installMode = AppSettings.flowInstallMode
        return super.initIntent(bundle)
    }

    override fun initListener() {
        super.initListener()
        // The indexes don't follow the item names: thirdItem gets 0, firstItem gets 1 and
        // secondItem gets 2.
        binding.thirdItem.bindThrottledClick(MobileInstallClickListener(this, 0))
        binding.firstItem.bindThrottledClick(MobileInstallClickListener(this, 1))
        binding.secondItem.bindThrottledClick(MobileInstallClickListener(this, 2))
        if (DeviceUtils.isFeaturePhone(this)) {
            binding.rootView.isFocusable = false
            binding.thirdItem.requestFocus()
        }
    }

    override fun initView() {
        super.initView()
        updateOptionStates()
    }

    override fun initData() {

    }

    /**
     * 更新选项的状态
     */
    fun updateOptionStates() {
        // Exactly one icon is enabled per mode. THIRD enables thirdIcon, FIRST enables firstIcon
        // and SECOND enables secondIcon; the other two are disabled.
        when (installMode) {
            MobileInstallRadioButtonItem.FIRST -> {
                binding.thirdIcon.isEnabled = false
                binding.firstIcon.isEnabled = true
                binding.secondIcon.isEnabled = false
            }

            MobileInstallRadioButtonItem.SECOND -> {
                binding.thirdIcon.isEnabled = false
                binding.firstIcon.isEnabled = false
                binding.secondIcon.isEnabled = true
            }

            MobileInstallRadioButtonItem.THIRD -> {
                binding.thirdIcon.isEnabled = true
                binding.firstIcon.isEnabled = false
                binding.secondIcon.isEnabled = false
            }
        }
    }

}
