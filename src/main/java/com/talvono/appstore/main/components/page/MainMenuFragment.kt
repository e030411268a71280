/*
 * Shows the sub-pages of one top-level menu entry as a ViewPager with a MagicIndicator title bar.
 * initArguments reads a PageInfoBto and the scene list. initView then creates one child fragment
 * per sub-menu: ClassificationFragment when its pageType is 1, MainSingleFragment when it has tab
 * menus, and MainCommonFragment otherwise. Each child gets the scene list plus one entry for
 * itself. currentPosition follows page selection and decides which child refreshPage reaches,
 * including one level down into a MainSingleFragment. onConfigurationChanged forwards the change
 * to every child before refreshing.
 */
package com.talvono.appstore.main.components.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import callback.AppDownloadCallback
import navigator.TitleAdapter
import app.ui.AutoScaleTextView
import com.bumptech.glide.AppHelper
import com.talvono.appstore.category.ClassificationFragment
import com.talvono.appstore.corelib.base.fragment.BaseVBFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyFragmentMainMenuBinding
import com.talvono.appstore.main.components.adapter.CommonFragmentPagerAdapter
import com.talvono.appstore.network.data.PageInfoBto
import com.talvono.appstore.network.data.SubMenuDTO
import com.talvono.appstore.network.data.TabMenuDTO
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 显示menu对应的页面
 */
class MainMenuFragment : BaseVBFragment<ZyFragmentMainMenuBinding>() {

    /**
     * Filled in sub-menu order, so fragments[currentPosition] is the child shown by the pager.
     */
    private val fragments = ArrayList<Fragment>()
    private val sceneList = ArrayList<SceneInfo>()
    private var subMenus: List<SubMenuDTO>? = null
    private var pageInfo: PageInfoBto? = null

    @JvmField var currentPosition = 0

    var callback: AppDownloadCallback? = null

    override fun initArguments() {
        val bundle = this.arguments
        if (bundle != null) {
            pageInfo = bundle.getParcelable("top_page_info")
            subMenus = pageInfo?.subMenu
            val sceneList = bundle.getParcelableArrayList<SceneInfo>("key_scene")
            if (sceneList != null && !sceneList.isEmpty()) {
                this.sceneList.addAll(sceneList)
            }

            subMenus?.let {
                if (it.isNotEmpty()) {
                    val map: HashMap<String, String> = HashMap<String, String>()
                    map["pageName"] = it[0].pageName ?: ""
                    val json = Gson().toJson(this.sceneList)
                }
            }
        }
    }

    override fun initView() {
        subMenus?.let { subMenus ->
            for ((location, menu) in subMenus.withIndex()) {
                // Each child gets its own copy of the scene list plus a title_2 entry. For
                // example, parent scenes [A] and the sub-menu at index 2 give [A, SceneInfo(scene
                // = petName, sceneId = pageId, sceneIndex = 2)].
                val l = ArrayList(sceneList)
                l.add(SceneInfo(0).apply {
                    scene = menu.petName
                    sceneId = "" + menu.pageId
                    sceneIndex = location
                    sceneType = "title_2"
                })
                if (subMenus[location].pageType == 1) { // app categories
                    // The category type is 2 when the parent page's pageType is 7 and 1 otherwise;
                    // pageInfo is non-null here because subMenus came from it.
                    val fragment = ClassificationFragment.newInstance(
                        if (pageInfo!!.pageType == 7) 2 else 1,
                        ArrayList<android.os.Parcelable>(l)
                    )
                    fragment.downloadHandler = callback
                    fragments.add(fragment)
                } else {
                    // A sub-menu with tab menus gets a MainSingleFragment that receives those tabs
                    // under main_tab_list.
                    if (!subMenus[location].tabMenu.isNullOrEmpty()) { // main页面
                        val tabMenuList: ArrayList<TabMenuDTO> =
                            subMenus[location].tabMenu!!
                        val fragment = MainSingleFragment()
                        val b = Bundle()
                        b.putParcelableArrayList("main_tab_list", tabMenuList)
                        b.putParcelableArrayList("key_scene", l)
                        fragment.arguments = b
                        fragment.callback = callback
                        fragments.add(fragment)
                    } else { // 通用
                        val pageName: String? = subMenus[location].pageName
                        val pageId: Int = subMenus[location].pageId
                        val isInstall: Int = subMenus[location].isInstall
                        val fragment = MainCommonFragment()
                        // page_name, page_id and key_scene are the keys
                        // MainCommonFragment.initArguments reads.
                        val b = Bundle()
                        b.putString("page_name", pageName)
                        b.putInt("page_id", pageId)
                        b.putInt("is_show_install", isInstall)
                        b.putParcelableArrayList("key_scene", l)
                        fragment.arguments = b
                        fragment.callback = callback
                        fragments.add(fragment)
                    }
                }
            }

            val adapter = CommonFragmentPagerAdapter(
                childFragmentManager,
                fragments
            )
            // Called on the pager before the new adapter is attached to it.
            adapter.removeFragments(binding.viewPager)
            binding.viewPager.setAdapter(adapter)

            // Null page names become empty titles, so titles matches subMenus index for index.
            val titles: MutableList<String?> = ArrayList(subMenus.size)
            for (i in subMenus.indices) {
                titles.add(
                    if (subMenus[i].pageName != null) subMenus[i].pageName else ""
                )
            }
            val commonNavigator =
                CommonNavigator(activity)
            // The selected title scrolls toward a quarter of the bar's width.
            commonNavigator.scrollPivotX = 0.25f
            // Right padding falls back to context when activity is null; left padding passes
            // activity as it is.
            commonNavigator.setRightPadding(
                AppHelper.dpToPx(
                    activity ?: context,
                    16.0
                )
            )
            commonNavigator.setLeftPadding(AppHelper.dpToPx(activity, 16.0))
            commonNavigator.adapter = TitleAdapter(subMenus, titles, this)
            binding.magicIndicator.navigator = commonNavigator

            // The indicator is not tied to the pager, so this listener forwards every scroll and
            // selection event to keep them in step.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    binding.magicIndicator.onPageScrolled(
                        position, positionOffset, positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    // Stored first so that later refreshPage calls reach the newly selected child.
                    currentPosition = position
                    binding.magicIndicator.onPageSelected(position)

                    val map: HashMap<String, String> = HashMap()
                    map["pageName"] = subMenus[position].pageName ?: ""
                    val json = Gson().toJson(sceneList)
                }
            })
            // On a feature phone the indicator is hidden when there is at most one sub-menu. The
            // pager is not focusable itself and takes focus only if no descendant wants it.
            if (subMenus.size <= 1 && DeviceUtils.isFeaturePhone(requireContext())) {
                binding.magicIndicator.visibility = View.GONE
            }
            if (DeviceUtils.isFeaturePhone(requireContext())) {
                binding.viewPager.isFocusable = false
                binding.viewPager.isFocusableInTouchMode = false
                binding.viewPager.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }
    }

    override fun onReload() {
        super.onReload()
        // A null package name asks the current child to refresh all app states.
        refreshPage(null)
    }

    /**
     * 根据包名刷新当前页面
     *
     * @param packageName 包名
     */
    fun refreshPage(packageName: String?) {
        // Only the child at currentPosition is refreshed. A common page refreshes its list if
        // visible, a single page goes down to its selected tab when that tab is a common page, and
        // a category page refreshes directly. The title view refreshes afterwards, and any error,
        // such as an index out of range, is swallowed.
        try {
            if (fragments.size == 0) {
                return
            }
            val fragment = fragments[currentPosition]
            if (fragment is MainCommonFragment) {
                val viewController = fragment.viewController
                if (viewController != null && fragment.isVisible) {
                    viewController.refreshAppStatus(packageName)
                }
            } else if (fragment is MainSingleFragment) {
                val fragments = fragment.fragments
                if (fragments != null) {
                    try {
                        if (fragments.size != 0 && fragment.isVisible) {
                            val currentFragment = fragments[fragment.selectedIndex]
                            if (currentFragment is MainCommonFragment) {
                                val viewController = currentFragment.viewController
                                if (viewController != null && currentFragment.isVisible) {
                                    viewController.refreshAppStatus(packageName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            } else if (fragment is ClassificationFragment) {
                fragment.refresh(packageName)
            }
            binding.titleView.refresh()
        } catch (ignored: Exception) {
        }
    }

    fun updateIndicator(visible: Boolean, titles: List<String?>) {
        // When shown, the title view gets the labels and refreshes. When hidden, pending messages
        // with code 1000 are removed from its handler.
        binding.titleView.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.titleView.setLabels(titles)
            binding.titleView.refresh()
        } else {
            if (binding.titleView.refreshHandler != null) {
                binding.titleView.refreshHandler!!.removeMessages(1000)
            }
        }

        // Resets both paddings to 16dp and sets every AutoScaleTextView title to text size 16.
        val commonNavigator = binding.magicIndicator.navigator as CommonNavigator
        commonNavigator.rightPadding = CommonUtils.dpToPx(16f)
        commonNavigator.leftPadding = CommonUtils.dpToPx(16f)
        for (i in 0 until commonNavigator.adapter.count) {
            val titleContainer = commonNavigator.titleContainer
            // A title container that is not built yet yields null, and that title is skipped.
            val titleView = if (titleContainer == null) null else titleContainer.getChildAt(i) as IPagerTitleView?
            if (titleView is AutoScaleTextView) {
                titleView.setTextSize(16f)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every child gets the change, not only the visible one, before the current child is
        // refreshed.
        for (fragment in fragments) {
            fragment.onConfigurationChanged(newConfig)
        }
        if (binding != null) {
            binding.titleView.refresh()
        }
        refreshPage(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the current MainSingleFragment's own child list and then this list; errors such
        // as indexing an empty list are swallowed.
        val fragments = fragments
        try {
            if (fragments.size >= 0) {
                val fragment = fragments[currentPosition]
                if (fragment is MainSingleFragment) {
                    fragment.fragments.clear()
                }
                fragments.clear()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroyView() {
        // Listeners are removed before super so the pager stops calling back into the binding once
        // the view is destroyed.
        binding.viewPager.clearOnPageChangeListeners()
        super.onDestroyView()
    }

}
