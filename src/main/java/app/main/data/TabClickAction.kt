/*
 * Handles a click on one tab: it moves the indicator, notifies and switches to that tab's
 * fragment, records it as current, and reports the click with the page name at that index.
 */
package app.main.data

import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.network.response.GetCMSMarketFrameResp

class TabClickAction(private val activity: MainActivity, private val tabIndex: Int,
                     private val marketFrame: GetCMSMarketFrameResp) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = Unit.also {
        with(activity) {
            tabNavigator?.setCurrentItem(tabIndex, true)
            onTabChanged(tabIndex)
            switchFragment(tabIndex, false)
            currentTabIndex = tabIndex
            clickReport(tabIndex, marketFrame.pageList!![tabIndex].pageName!!)

        }
    }
}
