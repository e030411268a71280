/*
 * Shows the "about" details of one app: its description, update time and update notes, the
 * developer's name, email and website when they are present, and a source row for apps from the
 * Aptoide source. initIntent reads the AppDetailInfoBto parcel from the launching intent, and
 * initData then copies its fields into the bound views.
 */
package com.talvono.appstore.appdetail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.databinding.ZyLayoutActivityAppDetailAboutBinding
import com.talvono.appstore.network.data.AppDetailInfoBto
import app.ui.click.bindThrottledClick

class AppDescVBActivity : BaseTitleVBActivity<ZyLayoutActivityAppDetailAboutBinding>() {

    /**
     * Set from the intent extra app_detail_info in initIntent and null until then; every read in
     * initData uses safe calls, so a null leaves the texts empty.
     */
    @JvmField var appDetailInfo: AppDetailInfoBto? = null

    override fun getActivityTitle(): String {
        return getString(R.string.app_detail_button_app_info)
    }

    override fun initData() {
        binding.fifthText.text = appDetailInfo?.appDetailDesc
        binding.eleventhText.text = appDetailInfo?.updateTime
        binding.tenthText.text = appDetailInfo?.updateDesc
        binding.contentLayout.bindThrottledClick {
            onDevelopContentClick(this)
        }
        // The developer name, email and website blocks are only ever switched to VISIBLE here, so
        // when a value is null or empty those views keep the visibility the layout gives them.
        if (!TextUtils.isEmpty(appDetailInfo?.developerName)) {
            binding.eighthText.visibility = View.VISIBLE
            binding.sixthText.visibility = View.VISIBLE
            binding.secondDivider.visibility = View.VISIBLE
            binding.sixthText.text = appDetailInfo?.developerName
        }
        if (!TextUtils.isEmpty(appDetailInfo?.developerEmail)) {
            binding.seventhText.visibility = View.VISIBLE
            binding.thirdText.visibility = View.VISIBLE
            binding.thirdText.text = appDetailInfo?.developerEmail
        }
        if (!TextUtils.isEmpty(appDetailInfo?.developerWebsite)) {
            binding.ninthText.visibility = View.VISIBLE
            binding.fourthText.visibility = View.VISIBLE
            binding.thirdDivider.visibility = View.VISIBLE
            binding.fourthText.text = appDetailInfo?.developerWebsite
        }
        // Unlike the developer blocks, the source row is set both ways: shown with the Aptoide
        // label when appSource equals APTOIDE's sourceId, and GONE for any other source or when
        // appDetailInfo is null.
        if (appDetailInfo?.appSource == IApp.AppSource.APTOIDE.sourceId) {
            binding.firstText.visibility = View.VISIBLE
            binding.secondText.visibility = View.VISIBLE
            binding.firstDivider.visibility = View.VISIBLE
            binding.secondText.text = getString(R.string.app_detail_sign_aptoide)
        } else {
            binding.firstText.visibility = View.GONE
            binding.secondText.visibility = View.GONE
            binding.firstDivider.visibility = View.GONE
        }
    }

    override fun initIntent(savedInstanceState: Bundle?): Boolean {
        appDetailInfo = intent.getParcelableExtra("app_detail_info")
        // Returns false when the intent has no app_detail_info parcel, and because &&
        // short-circuits, super.initIntent is not called in that case.
        return appDetailInfo != null && super.initIntent(savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE2 = 0
    }

}
