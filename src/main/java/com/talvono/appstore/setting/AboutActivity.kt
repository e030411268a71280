/*
 * Shows the app's about screen. initIntent sets a fixed version name and build number, and
 * initView formats the version name and a developer contact line into their text views.
 * initListener binds three throttled click targets to AboutClickListener instances that differ
 * only by index 0 to 2. On feature phones the root view gives up focus so that key focus starts on
 * secondLayout.
 */
package com.talvono.appstore.setting

import android.annotation.SuppressLint
import android.os.Bundle
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutActivityAboutBinding
import setting.listener.AboutClickListener
import app.ui.click.bindThrottledClick

/**
 * 关于
 */
class AboutActivity : BaseTitleVBActivity<ZyLayoutActivityAboutBinding>() {

    var counter = 0

    var buildNumber = 0

    var versionName: String? = ""

    override fun initIntent(bundle: Bundle?): Boolean {
        versionName = "16.0.32.3"
        buildNumber = 1063
        return super.initIntent(bundle)
    }

    override fun getActivityTitle(): String {
        return getString(R.string.update_about_title)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()
        binding.imageView.bindThrottledClick(AboutClickListener(this, 0))
        binding.secondLayout.bindThrottledClick(AboutClickListener(this, 1))
        binding.firstLayout.bindThrottledClick(AboutClickListener(this, 2))

        if (DeviceUtils.isFeaturePhone(this)) {
            binding.rootView.isFocusable = false
            binding.secondLayout.requestFocus()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        // This local shadows the versionName field: the field is the format argument, and the
        // local holds the finished text.
        val versionName = getString(R.string.update_about_version, versionName)
        binding.typefaceTextView.text = versionName
        val email = getString(R.string.update_tips_for_developer, "contact@mail.example")
        binding.textView.text = email
    }

    override fun initData() {

    }

    companion object

}
