/*
 * Builds a tabbed page from a tab list and a parent scene chain passed in the arguments. On first
 * visibility it creates one MainCommonFragment per tab, giving each the parent scenes plus one
 * entry for its own tab, and hosts them in a ViewPager with a MagicIndicator tab strip. A
 * page-change listener forwards scroll events to the indicator and calls selectTab, so
 * selectedIndex and the isSelect flags on tabList follow the visible page. initArguments must run
 * before onFirstVisible because tabList is force-unwrapped, and onDestroyView removes the
 * listener.
 */
package com.talvono.appstore.main.components.page

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import androidx.viewpager.widget.ViewPager
import callback.AppDownloadCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.main.data.PageTabAdapter
import com.bumptech.glide.AppHelper
import com.talvono.appstore.corelib.base.fragment.BaseVBFragment
import com.talvono.appstore.corelib.widgets.TabPageTitleView
import com.talvono.appstore.databinding.ZyFragmentMainSingleBinding
import com.talvono.appstore.main.components.adapter.CommonFragmentPagerAdapter
import com.talvono.appstore.network.data.TabMenuDTO
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson

class MainSingleFragment : BaseVBFragment<ZyFragmentMainSingleBinding>() {

    /**
     * Null when the "main_tab_list" argument is absent, in which case onFirstVisible and selectTab
     * throw on the !! unwrap.
     */
    var tabList: ArrayList<TabMenuDTO>? = null
    /**
     * Updated only by selectTab, so it holds the index of the page last selected, starting at 0.
     */
    @JvmField var selectedIndex = 0
    /**
     * Copied onto each child fragment as it is created, so it must be assigned before
     * onFirstVisible to reach them.
     */
    var callback: AppDownloadCallback? = null
    /**
     * Parent scene chain; every tab's scene list starts with a copy of these entries.
     */
    private val scenes = ArrayList<SceneInfo>()
    /**
     * Filled in tabList order, so a pager position equals the tab index.
     */
    @JvmField val fragments = ArrayList<MainCommonFragment>()

    override fun initArguments() {
        arguments?.let {
            tabList = it.getParcelableArrayList("main_tab_list")
            val scene = it.getParcelableArrayList<SceneInfo>("key_scene")
            // A null or empty list leaves scenes empty, and each child then gets only its own tab
            // entry.
            if (!scene.isNullOrEmpty()) {
                scenes.addAll(scene)
            }
        }
    }

    override fun onFirstVisible() {
        // Marks tab 0 selected before the pages exist, matching currentItem = 0 set below.
        selectTab(0)
        // Example: with parent scenes [S] and tabs A and B, tab B's child receives [S, B] with
        // sceneIndex 1.
        tabList!!.forEachIndexed { index, tabMenuDTO ->
            val sceneInfo = SceneInfo()
            sceneInfo.scene = tabMenuDTO.petName
            sceneInfo.sceneId = tabMenuDTO.pageId.toString()
            sceneInfo.sceneIndex = index
            sceneInfo.sceneType = "title_3"

            // Copied so that adding this tab's entry leaves the shared scenes list, and the other
            // tabs' lists, unchanged.
            val tempList = ArrayList(scenes).apply {
                add(sceneInfo)
            }

            val fragment = MainCommonFragment()
            val bundle = Bundle()
            bundle.putString("page_name", tabMenuDTO.pageName)
            bundle.putInt("page_id", tabMenuDTO.pageId)
            bundle.putInt("is_show_install", tabMenuDTO.isInstall)
            bundle.putParcelableArrayList("key_scene", tempList)
            fragment.arguments = bundle
            fragment.callback = callback
            fragments.add(fragment)
        }

        binding.mainContent.adapter = CommonFragmentPagerAdapter(
            childFragmentManager,
            fragments
        ).apply {
            removeFragments(binding.mainContent)
        }

        val commonNavigator = CommonNavigator(context)
        // Uses the host activity when attached and falls back to the fragment's context otherwise.
        val paddingContext: Context? = if (activity == null) context else activity
        commonNavigator.leftPadding = AppHelper.dpToPx(paddingContext, 16.0)
        commonNavigator.rightPadding = AppHelper.dpToPx(paddingContext, 16.0)
        commonNavigator.adapter = PageTabAdapter(this)
        binding.magicIndicator.navigator = commonNavigator

        binding.mainContent.currentItem = 0

        // 使用onPageChangeListener
        binding.mainContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // The indicator is updated before selectTab, so the strip highlight and the tab
                // flags change in the same callback.
                binding.magicIndicator.onPageSelected(position)
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    fun selectTab(position: Int) {
        selectedIndex = position
        // Exactly one tab gets isSelect = 1; for position 2 of 4 tabs the flags become 0, 0, 1, 0.
        tabList!!.forEachIndexed { index, tabMenuDTO ->
            if (index == position) {
                tabMenuDTO.isSelect = 1
            } else {
                tabMenuDTO.isSelect = 0
            }
        }
        val params: MutableMap<String, String> = HashMap()
        params["pageName"] = tabList!![position].pageName ?: ""
        Gson().toJson(scenes)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The binding is usable only while the view exists, so a configuration change outside that
        // window does nothing.
        if (view == null) return
        val navigator = binding.magicIndicator.navigator
        // Only a CommonNavigator exposes the titleContainer whose children are restyled below.
        if (navigator !is CommonNavigator) return
        // Each title child is cast to TabPageTitleView, so every child of the container must be of
        // that type.
        for (i in 0 until navigator.adapter.count) {
            val view = navigator.titleContainer?.getChildAt(i) as TabPageTitleView
            view.setTextSize(16.0f)
            // Branches are checked in order, so with a single tab index 0 takes the first branch
            // even though it is also the last.
            when (i) {
                0 -> {
                    view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    view.setPaddingRelative(
                        AppHelper.dpToPx(context, 8.0),
                        AppHelper.dpToPx(context, 9.0),
                        AppHelper.dpToPx(context, 8.0),
                        AppHelper.dpToPx(context, 8.0)
                    )
                }
                tabList!!.size - 1 -> {
                    view.gravity = Gravity.CENTER
                    view.setPaddingRelative(
                        AppHelper.dpToPx(context, 8.0),
                        AppHelper.dpToPx(context, 9.0),
                        AppHelper.dpToPx(context, 8.0),
                        AppHelper.dpToPx(context, 8.0)
                    )
                }
                else -> {
                    view.gravity = Gravity.CENTER
                    view.setPaddingRelative(
                        AppHelper.dpToPx(context, 8.0),
                        AppHelper.dpToPx(context, 9.0),
                        AppHelper.dpToPx(context, 8.0),
                        AppHelper.dpToPx(context, 8.0)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // 移除ViewPager监听器
        binding.mainContent.clearOnPageChangeListeners()
        super.onDestroyView()
    }
}
